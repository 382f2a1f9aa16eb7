/*
 * Shows an undo/redo toolbar whose buttons forward clicks to callbacks, and whose enabled states
 * and own visibility follow LiveData passed to bindToolbarData. The view starts GONE with both
 * buttons disabled. Binding swaps in the callbacks, observes each button's enabled flag, and
 * builds a MediatorLiveData that recombines the two flags with the bottom-sheet state whenever any
 * of the three emits. Each merger recomputes the full result by reading the other sources' current
 * values, so the outcome is the same whichever source changed. Visibility is driven only by that
 * merged value.
 */
package com.lanbedor.kustom.view.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lanbedor.kustom.databinding.CustoToolbarLayoutBinding
import com.lanbedor.kustom.utils.ButtonEnabler
import com.lanbedor.kustom.view.common.Bindable
import com.lanbedor.kustom.view.common.BindingDelegate
import com.lanbedor.kustom.view.selection.model.RedoToolData
import com.lanbedor.kustom.view.selection.model.ToolbarData
import com.lanbedor.kustom.view.selection.model.UndoToolData

class CustoToolbarLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), Bindable {

    private val resetHelper = BindingDelegate()

    /**
     * Inflates the layout with this view as parent, so the toolbar's children sit inside this
     * ConstraintLayout.
     */
    val binding: CustoToolbarLayoutBinding =
        CustoToolbarLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until bindToolbarData runs; the safe calls make clicks before that do nothing.
     */
    private var undoCallback: (() -> Unit)? = null
    private var redoCallback: (() -> Unit)? = null

    init {
        binding.undoButton.apply {
            // Both buttons start disabled and stay so until their buttonEnabled LiveData emits.
            ButtonEnabler.setEnabled(this, false)
            setOnClickListener {
                undoCallback?.invoke()
            }
        }

        binding.redoButton.apply {
            ButtonEnabler.setEnabled(this, false)
            setOnClickListener {
                redoCallback?.invoke()
            }
        }

        // Stays hidden until the merged visibility state emits true.
        visibility = GONE
    }

    private fun bindRedoData(redoData: RedoToolData, owner: LifecycleOwner) {
        redoCallback = redoData.callback
        // The observer is tied to the owner's lifecycle, so updates stop once the owner is
        // destroyed.
        redoData.buttonEnabled.observe(owner, Observer { enabled ->
            ButtonEnabler.setEnabled(binding.redoButton, enabled)
        })
    }

    private fun bindUndoData(undoData: UndoToolData, owner: LifecycleOwner) {
        undoCallback = undoData.callback
        undoData.buttonEnabled.observe(owner, Observer { enabled ->
            ButtonEnabler.setEnabled(binding.undoButton, enabled)
        })
    }

    /**
     * Undo and redo are bound first so their callbacks and enabled observers exist; the mediator
     * then only decides visibility. Example: undo enabled, redo disabled and
     * bottomSheetHiddenState still without a value, which counts as hidden, so the toolbar is
     * VISIBLE; once the sheet state emits false it becomes GONE.
     */
    fun bindToolbarData(toolbarData: ToolbarData, bottomSheetHiddenState: LiveData<Boolean>, owner: LifecycleOwner) {
        bindUndoData(toolbarData.undoToolData, owner)
        bindRedoData(toolbarData.redoToolData, owner)

        // The toolbar is shown only when undo or redo is possible and the bottom sheet is hidden
        val visibilityState = MediatorLiveData<Boolean>().apply {
            // Starting at false makes the first observation hide the toolbar until a source emits.
            value = false
            addSource(toolbarData.undoToolData.buttonEnabled, UndoEnabledMerger(toolbarData, bottomSheetHiddenState, this))
            addSource(toolbarData.redoToolData.buttonEnabled, RedoEnabledMerger(toolbarData, bottomSheetHiddenState, this))
            addSource(bottomSheetHiddenState, BottomSheetMerger(toolbarData, this))
        }

        visibilityState.observe(owner, Observer {
            this.visibility = if (it) VISIBLE else GONE
        })
    }

    override fun reset() {
        resetHelper.reset()
    }

    /**
     * A missing redo value counts as false and a missing bottom-sheet value as hidden, so the
     * toolbar can show before the sheet state is known.
     */
    private class UndoEnabledMerger(
        private val toolbarData: ToolbarData,
        private val bottomSheetHiddenState: LiveData<Boolean>,
        private val merged: MediatorLiveData<Boolean>
        ) : Observer<Boolean> {
        override fun onChanged(newUndoState: Boolean) {
            val redoState = toolbarData.redoToolData.buttonEnabled.value ?: false
            val bottomSheetIsHidden = bottomSheetHiddenState.value ?: true
            merged.value = (newUndoState || redoState) && bottomSheetIsHidden
        }
    }

    private class RedoEnabledMerger(
        private val toolbarData: ToolbarData,
        private val bottomSheetHiddenState: LiveData<Boolean>,
        private val merged: MediatorLiveData<Boolean>
        ) : Observer<Boolean> {
        override fun onChanged(newRedoState: Boolean) {
            val undoState = toolbarData.undoToolData.buttonEnabled.value ?: false
            val bottomSheetIsHidden = bottomSheetHiddenState.value ?: true
            // Returns false early when neither action is possible; otherwise visibility follows
            // the bottom sheet, which gives the same result as the undo merger's formula.
            if (!undoState && !newRedoState) {
                merged.value = false
                return
            }
            merged.value = bottomSheetIsHidden
        }
    }

    private class BottomSheetMerger(
        private val toolbarData: ToolbarData,
        private val merged: MediatorLiveData<Boolean>
    ): Observer<Boolean> {
        /**
         * Its argument comes from bottomSheetHiddenState. Missing undo or redo values count as
         * disabled, so the toolbar stays hidden until an action is possible.
         */
        override fun onChanged(bottomSheetIsNotFullyOpened: Boolean) {
            val undoState = toolbarData.undoToolData.buttonEnabled.value ?: false
            val redoState = toolbarData.redoToolData.buttonEnabled.value ?: false
            merged.value = (undoState || redoState) && bottomSheetIsNotFullyOpened
        }
    }
}
