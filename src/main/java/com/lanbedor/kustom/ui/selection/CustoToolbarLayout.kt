/*
 * Shows an undo/redo toolbar whose two buttons and own visibility follow LiveData passed to bind.
 * Both buttons start disabled and the layout starts GONE. bind stores the click actions and
 * mirrors each enabled flag onto its button. It also merges both flags with the bottom-sheet state
 * in a MediatorLiveData, so the toolbar is VISIBLE only when undo or redo is enabled and the
 * sheets are closed, and GONE otherwise. Every visibility change, whether from that logic or from
 * elsewhere, is copied into visibleState.
 */
package com.lanbedor.kustom.ui.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import databinding.CustoToolbarBinding
import toolbar.RedoData
import toolbar.ToolbarData
import toolbar.UndoData
import com.valnoro.polabox.shared.ViewChildren

class CustoToolbarLayout(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val binding = CustoToolbarBinding.inflate(LayoutInflater.from(context), this)

    private var undoAction: (() -> Unit)? = null
    private var redoAction: (() -> Unit)? = null

    /**
     * Must be declared before the init block, because init's visibility = GONE goes through the
     * setVisibility override, which writes this value.
     */
    val visibleState = MutableLiveData(false)

    init {
        with(binding.undoButton) {
            ViewChildren.setEnabled(this, false)
            setOnClickListener { invokeUndo(it) }
        }

        with(binding.redoButton) {
            ViewChildren.setEnabled(this, false)
            setOnClickListener { invokeRedo(it) }
        }
        visibility = GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both publish false.
        visibleState.value = visibility == VISIBLE
    }

    private fun updateVisibleOnSheetsChange(
        toolbarData: ToolbarData,
        isVisible: MediatorLiveData<Boolean>,
        bottomSheetsAreClosed: Boolean
    ) {
        // An enabled flag that has no value yet counts as disabled. For example, undo false, redo
        // true and sheets closed gives true.
        isVisible.value = (toolbarData.undo.enabled.value == true || toolbarData.redo.enabled.value == true) && bottomSheetsAreClosed
    }

    private fun updateVisibleOnRedo(
        toolbarData: ToolbarData,
        allBottomSheetsAreClosed: LiveData<Boolean>,
        isVisible: MediatorLiveData<Boolean>,
        canRedo: Boolean
    ) {
        val undoIsEnabled = toolbarData.undo.enabled.value == true
        // A sheet state with no value yet (null) counts as closed, so only an explicit false hides
        // the toolbar.
        val bottomSheetsClosed = allBottomSheetsAreClosed.value != false
        isVisible.value = if (!undoIsEnabled && !canRedo) false else bottomSheetsClosed
    }

    private fun updateVisibleOnUndo(
        toolbarData: ToolbarData,
        allBottomSheetsAreClosed: LiveData<Boolean>,
        isVisible: MediatorLiveData<Boolean>,
        canUndo: Boolean
    ) {
        val redoIsEnabled = toolbarData.redo.enabled.value == true
        val bottomSheetsClosed = allBottomSheetsAreClosed.value != false
        isVisible.value = (canUndo || redoIsEnabled) && bottomSheetsClosed
    }

    private fun applyVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    private fun setUndoEnabled(enabled: Boolean) {
        ViewChildren.setEnabled(binding.undoButton, enabled)
    }

    private fun setRedoEnabled(enabled: Boolean) {
        ViewChildren.setEnabled(binding.redoButton, enabled)
    }

    private fun invokeUndo(view: View) {
        // Does nothing until bind has stored an action.
        undoAction?.invoke()
    }

    private fun invokeRedo(view: View) {
        redoAction?.invoke()
    }

    private fun observeUndo(undo: UndoData, owner: LifecycleOwner) {
        undoAction = undo.action
        undo.enabled.observe(owner) { setUndoEnabled(it) }
    }

    private fun observeRedo(redo: RedoData, owner: LifecycleOwner) {
        redoAction = redo.action
        redo.enabled.observe(owner) { setRedoEnabled(it) }
    }

    fun bind(
        toolbarData: ToolbarData,
        allBottomSheetsAreClosed: LiveData<Boolean>,
        owner: LifecycleOwner
    ) {
        observeUndo(toolbarData.undo, owner)
        observeRedo(toolbarData.redo, owner)
        // Starts at true. Each source callback then recomputes the same rule from the value it
        // just received plus the current values of the other two sources.
        val isVisible = MediatorLiveData<Boolean>().apply {
            value = true
            addSource(toolbarData.undo.enabled) { updateVisibleOnUndo(toolbarData, allBottomSheetsAreClosed, this, it) }
            addSource(toolbarData.redo.enabled) { updateVisibleOnRedo(toolbarData, allBottomSheetsAreClosed, this, it) }
            addSource(allBottomSheetsAreClosed) { updateVisibleOnSheetsChange(toolbarData, this, it) }
        }
        // Setting visibility goes through the setVisibility override, so visibleState follows each
        // result.
        isVisible.observe(owner) { applyVisibility(it) }
    }
}
