/*
 * Dialog content for video support that carries the texts and callbacks supplied by the caller and
 * always uses a fixed telephone-video icon.
 */
package app.ending

import app.ending.dialog.DialogContent
import app.resources3.DrawableResources

data class ShowVideoSupport(override val title: String, override val message: String, override val confirmButton: String, override val onConfirmButtonClicked: () -> Unit, override val link: String, override val onLinkClicked: () -> Unit, override val onDismissListener: () -> Unit) : DialogContent {
    /**
     * The icon is not a constructor property, so the data class's equals, hashCode and copy ignore
     * it.
     */
    override val icon = DrawableResources.img_telephone_video_72_forced_day
}
