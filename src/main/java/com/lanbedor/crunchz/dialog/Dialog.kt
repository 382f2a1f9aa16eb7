package com.lanbedor.crunchz.dialog

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/** The design system's message dialog: a title, a description and its buttons, each closing it. */
class Dialog : AppCompatDialogFragment() {

    enum class ButtonType { PRIMARY, SECONDARY }

    /** A button of the dialog; a primary one confirms, a secondary one dismisses. */
    class Button(val type: ButtonType, val text: String, val onClick: (() -> Unit)? = null)

    private var title: String? = null
    private var description: String? = null
    private var buttons: List<Button> = emptyList()

    fun setup(title: String, description: String, buttons: List<Button>) {
        this.title = title
        this.description = description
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
