/*
 * Defines a modal dialog for going back to the cart after updates, with fixed resources and
 * caller-supplied positive and dismiss callbacks.
 */
package app.ending

import app.resources3.DrawableResources
import app.resources3.StringResources
import dialogs.ModalDialog

data class BackToCartWithUpdatesDialog(
    override val onPositiveButtonClicked: () -> Unit,
    override val onDismissListener: () -> Unit,
) : ModalDialog {
    override val titleRes: Int = StringResources.cart_back_modal_title
    override val icon: Int = DrawableResources.img_save_bicolors_72
    override val messageRes: Int = StringResources.cart_back_modal_text
    override val positiveButtonRes: Int = StringResources.cart_back_modal_primary_button
    /**
     * The secondary label has its own resource, while the title, message and primary label reuse
     * the cart-back modal resources.
     */
    override val secondaryButtonRes: Int = StringResources.back_to_cart_with_updates_modal_secondary_button
    override val onNeutralButtonClicked: (() -> Unit)? = null
}
