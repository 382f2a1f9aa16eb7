package com.lanbedor.crunchz.dialog

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/** The design system's message dialog: a title, a description and its buttons, each closing it. */
class Dialog : AppCompatDialogFragment() {

    enum class ButtonType { PRIMARY, SECONDARY }

    /** A button of the dialog; a primary one confirms, a secondary one dismisses. */
    class Button(val type: ButtonType, val text: String, val onClick: (() -> Unit)? = null)

    // The texts live in the arguments, so a dialog that the system recreates shows them again. The
    // callbacks can't be kept there: the buttons of a recreated dialog only close it.
    private val title get() = arguments?.getString("title")
    private val description get() = arguments?.getString("description")
    private var buttons: List<Button> = emptyList()
        get() = field.ifEmpty {
            val texts = arguments?.getStringArrayList("button_texts").orEmpty()
            arguments?.getStringArrayList("button_types").orEmpty().zip(texts) { type, text -> Button(ButtonType.valueOf(type), text) }
        }

    fun setup(title: String, description: String, buttons: List<Button>) {
        arguments = Bundle().apply {
            putString("title", title)
            putString("description", description)
            putStringArrayList("button_types", ArrayList(buttons.map { it.type.name }))
            putStringArrayList("button_texts", ArrayList(buttons.map { it.text }))
        }
        this.buttons = buttons
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(description)
        for (button in buttons) {
            val listener = { _: android.content.DialogInterface, _: Int -> button.onClick?.invoke() ?: Unit }
            when (button.type) {
                ButtonType.PRIMARY -> builder.setPositiveButton(button.text, listener)
                ButtonType.SECONDARY -> builder.setNegativeButton(button.text, listener)
            }
        }
        return builder.create()
    }
}
