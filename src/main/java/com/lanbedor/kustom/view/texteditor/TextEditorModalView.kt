/*
 * A modal text editor view that edits one text item and reports the result through a callback.
 * startEdition makes the view visible and runs its binding inside ScopedBinding. bindData stores a
 * listener built from the finish callback, binds the font chooser, applies the text limits, font
 * and text, and focuses the field. Tapping the overlay or calling confirmEdit submits the current
 * text through that listener, and dismiss then unbinds the scope.
 */
package com.lanbedor.kustom.view.texteditor

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lanbedor.kustom.Dismissable
import com.lanbedor.kustom.LayoutIds
import com.lanbedor.kustom.TextSubmitListener
import com.lanbedor.kustom.ViewIds
import com.lanbedor.kustom.view.FontChooserLayout
import com.lanbedor.kustom.view.binding.Bindable
import com.lanbedor.kustom.view.binding.ScopedBinding
import com.lanbedor.kustom.view.dataholder.EditionData
import com.lanbedor.kustom.view.dataholder.FontChooserData
import com.lanbedor.kustom.view.dataholder.PageData
import com.lanbedor.kustom.view.dataholder.TextEditorTextData
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

class TextEditorModalView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet), Dismissable, Bindable {

    private val editText: EditText
    private val overlay: View
    private val fontChooser: FontChooserLayout

    private var callback: TextSubmitListener? = null

    private val bindingHolder = ScopedBinding()

    init {
        ViewGroup.inflate(context, LayoutIds.text_editor_modal, this)

        editText = findViewById(ViewIds.edit_text)
        overlay = findViewById(ViewIds.overlay)
        fontChooser = findViewById(ViewIds.font_chooser)

        // A tap on the overlay confirms the edit, the same as calling confirmEdit.
        overlay.setOnClickListener {
            confirmEdit()
        }
    }

    private fun applyTextData(textData: TextEditorTextData, bindingScope: CoroutineScope) {
        // Assigning a new array replaces any filters set before, so only the length and line
        // limits from this text data remain.
        editText.filters = arrayOf(TextLengthFilter(textData.maxLength, textData.maxLines))

        // The font is observed in the binding scope, so the typeface follows each new font value
        // while that scope is bound.
        textData.font.observe(bindingScope) {
            editText.typeface = loadFont(it)
        }

        // The text is set after the filters are installed, so the length and line limits also
        // apply to this starting text.
        editText.setText(textData.text)
    }

    @Suppress("SameParameterValue")
    private fun loadFont(fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

    private fun bindData(bindingScope: CoroutineScope, data: EditionData) {
        // The listener gets a WeakReference to this view together with the finish callback, and
        // confirmEdit goes through it.
        callback = WeakEditorListener(WeakReference(this), data.onEditFinished)

        fontChooser.bindData(data.fontChooserData, bindingScope)

        applyTextData(data.textData, bindingScope)

        editText.requestFocus()
    }

    @Suppress("Unused")
    fun startEdition(bindingScope: CoroutineScope, textEditorTextData: TextEditorTextData, pageData: PageData, fontChooserData: FontChooserData, onFinished: (String, String, String) -> Unit) = runInScope(bindingScope) {
        visibility = View.VISIBLE
        // The finish lambda always hides the view, but it forwards only a non-null text, together
        // with the page id and the text id.
        bindData(this, EditionData(pageData, textEditorTextData, fontChooserData) {
            visibility = View.GONE
            it?.let { text ->
                onFinished(pageData.id, textEditorTextData.id, text)
            }
        })

        // Focus was already requested in bindData, so the keyboard opens for this field.
        showSoftKeyboard(context, editText)
    }

    fun confirmEdit() {
        // callback stays null until startEdition runs, so an earlier confirm only dismisses.
        callback?.onSubmit(editText.text.toString())
        dismiss()
    }

    override fun hideKeyboard() {
        // The cast throws a ClassCastException if the view's context is not an Activity.
        val imm = (context as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun runInScope(bindingScope: CoroutineScope, bindingAction: CoroutineScope.() -> Unit) {
        bindingHolder.bind(bindingScope, bindingAction)
    }

    override fun dismiss() {
        // Only the binding scope is released here, and visibility and the keyboard are left
        // unchanged.
        bindingHolder.unbind()
    }

    private fun showSoftKeyboard(context: Context, editorView: EditText) {
        val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)!!
        imm.showSoftInput(editorView, InputMethodManager.SHOW_IMPLICIT)
    }
}
