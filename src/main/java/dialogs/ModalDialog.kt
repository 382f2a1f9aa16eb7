package dialogs

import app.ending.dialog.DialogContent

/**
 * A modal given by resource ids: its message and its positive button, with an optional neutral
 * action; shown where a dialog content is shown, its message as the text and its positive button
 * as the primary one.
 */
interface ModalDialog : DialogContent {
    val messageRes: Int
    val positiveButtonRes: Int
    val onNeutralButtonClicked: (() -> Unit)?
    override val textRes: Int? get() = messageRes
    override val primaryButtonRes: Int? get() = positiveButtonRes
}
