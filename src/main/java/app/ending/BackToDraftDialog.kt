/*
 * Describes a dialog with the "alternative" draft-back strings and the save icon. It takes a
 * positive callback and a dismiss callback but has no negative action.
 */
package app.ending

import app.ending.dialog.DialogContent
import res.R

internal data class BackToDraftDialog(
    override val onPositiveButtonClicked: () -> Unit,
    override val onDismissListener: () -> Unit
) : DialogContent {
    override val titleRes: Int = R.string.draft_back_modal_title_alternative
    override val icon: Int = R.drawable.img_save_bicolors_72
    override val textRes: Int = R.string.draft_back_modal_text_alternative
    override val primaryButtonRes: Int = R.string.draft_back_modal_primary_button_alternative
    override val secondaryButtonRes: Int = R.string.draft_back_modal_third_button

    /**
     * A getter, not a stored field, so every read returns null, unlike SaveToDraftOrDeleteDialog,
     * which takes a negative callback.
     */
    override val onNegativeButtonClicked: (() -> Unit)?
        get() = null
}
