/*
 * Describes the draft dialog that offers saving or deleting, with a fixed title, text, save icon
 * and two button strings. The positive, negative and dismiss callbacks are supplied by the caller,
 * as DraftDialogContinuation does.
 */
package app.ending

import app.ending.dialog.DialogContent
import res.R

internal data class SaveToDraftOrDeleteDialog(
    override val onPositiveButtonClicked: () -> Unit,
    override val onNegativeButtonClicked: () -> Unit,
    override val onDismissListener: () -> Unit
) : DialogContent {
    override val titleRes: Int = R.string.draft_back_modal_title
    override val icon: Int = R.drawable.img_save_bicolors_72
    override val textRes: Int = R.string.draft_back_modal_text
    override val primaryButtonRes: Int = R.string.draft_back_modal_primary_button
    override val secondaryButtonRes: Int = R.string.draft_back_modal_secondary_button
}
