/*
 * Defines a modal dialog for going back to the cart with no updates, with fixed title, icon,
 * message and button resources and caller-supplied callbacks.
 */
package app.ending

import app.resources3.DrawableResources
import app.resources3.StringResources
import dialogs.ModalDialog

/**
 * Being a data class, its equality and copy cover only the two constructor callbacks.
 */
data class BackToCartNoUpdatesDialog(
    override val onPositiveButtonClicked: () -> Unit,
    override val onDismissListener: () -> Unit,
) : ModalDialog {
    override val titleRes: Int = StringResources.back_to_cart_no_updates_modal_title
    override val icon: Int = DrawableResources.img_pack_photos_bicolors_72
    override val messageRes: Int = StringResources.back_to_cart_no_updates_modal_text
    override val positiveButtonRes: Int = StringResources.back_to_cart_no_updates_primary_button
    override val secondaryButtonRes: Int = StringResources.back_to_cart_no_updates_secondary_button
    override val onNeutralButtonClicked: (() -> Unit)? = null
}
