/*
 * Content for the crop-support dialog, which always shows the photo-crop icon. It has no cancel
 * button and no cancel or confirm callbacks, so onDismissListener is its only action.
 */
package app.ending

import app.resources3.DrawableResources
import app.ending.dialog.DialogContent

internal data class CropSupport(
    override val title: String,
    override val message: String,
    override val confirmButton: String,
    override val onDismissListener: () -> Unit,
) : DialogContent {

    override val icon: Int? = DrawableResources.img_photo_crop_72

    override val cancelButton: String?
        get() = null

    override val onCancelListener: (() -> Unit)?
        get() = null

    override val onConfirmListener: (() -> Unit)?
        get() = null
}
