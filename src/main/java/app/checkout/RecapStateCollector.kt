/*
 * Applies a RecapScreenState snapshot to the recap screen's views: visibility of sections, loader
 * and overlay, the order button's enabled state and label, shipping and payment icons, and the
 * price and quantity texts. Every view write goes through the nullable binding, so a call made
 * after the view is destroyed changes nothing. The order button label is first set to the generic
 * "order now" text with the total, then replaced further down according to the payment cards
 * section state. Any view field not written in this pass keeps its value from an earlier call.
 */
package app.checkout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.resources8.StringResources

/**
 * Holds the fragment whose binding and context are read on each collect call.
 */
class RecapStateCollector(private val fragment: RecapFragment) {

    fun collect(state: RecapScreenState) {
        val priceAndQuantityState = state.priceAndQuantityState
        val priceSubsection = priceAndQuantityState?.totalPrice
        val paymentSubsection = state.paymentSectionState.cardsSectionState
        fragment.binding?.run {
            // Reveal the cart sections once, as soon as the cart is no longer being awaited
            if (!layoutCart.isVisible && !scrollViewContainer.isVisible && !state.isWaitingCart) {
                layoutCart.isVisible = true
                scrollViewContainer.isVisible = true
            }
            loader.isVisible = state.isLoading
            overlayBackground.isVisible = state.isWaitingCart
            orderButton.isEnabled = state.isOrderBtnEnabled
            // While an address must be added, the payment section, caution texts and gift checkbox
            // are hidden.
            val isAddressEdition = state.shouldAddAddress
            recapPayment.isVisible = !isAddressEdition
            val ctx = fragment.requireContext()
            val shippingStyle = state.updateShippingAddress
            classicIcon.setImageDrawable(ContextCompat.getDrawable(ctx, shippingStyle.classicIconRes))
            expressIcon.setImageDrawable(ContextCompat.getDrawable(ctx, shippingStyle.expressIconRes))
            tvCaution.isVisible = !isAddressEdition
            tvCautionLink.isVisible = !isAddressEdition
            checkboxGift.isVisible = !isAddressEdition

            val paymentCtx = fragment.requireContext()
            val paymentStyle = state.updatePaymentMethod
            secondaryClassicIcon.setImageDrawable(ContextCompat.getDrawable(paymentCtx, paymentStyle.classicIconRes))
            secondaryExpressIcon.setImageDrawable(ContextCompat.getDrawable(paymentCtx, paymentStyle.expressIconRes))
            // Default label with the total; the payment section branches below may replace it.
            orderButton.text =
                fragment.requireContext()
                    .getString(StringResources.recap_order_now, priceSubsection)
        }
        priceAndQuantityState?.let {
            // Inside this block, it refers to the Context, not to the price state.
            fragment.context?.let {
                fragment.binding?.run {
                    totalPrice.text = priceAndQuantityState.totalPrice
                    val quantity = priceAndQuantityState.quantity
                    quantityText.text =
                        if (quantity == 1) {
                            it.getString(
                                StringResources.recap_cart_quantity_singular,
                                quantity,
                            )
                        } else {
                            it.getString(
                                StringResources.recap_cart_quantity_plurals,
                                quantity,
                            )
                        }
                }
            }
        }
        fragment.context?.let {
            priceSubsection?.let {
                // These overrides only run when a total price exists.
                when (paymentSubsection) {
                    is PaymentCardsSectionState.ApplyLayoutContinuation2 ->
                        fragment.binding?.run {
                            // For ApplyLayoutContinuation2, both the button and the total switch
                            // to the free strings, overwriting the total set above.
                            orderButton.text =
                                fragment.requireContext()
                                    .getString(StringResources.recap_order_for_free)
                            totalPrice.text =
                                fragment.requireContext()
                                    .getString(StringResources.recap_total_free)
                        }

                    is PaymentCardsSectionState.ApplyLayoutsContinuation -> {
                        // Without a price the label matches the default; with one, the section's
                        // label is added, for example the label and the total filled into
                        // recap_order_now_with.
                        if (paymentSubsection.price == null) {
                            fragment.binding?.orderButton?.text =
                                fragment.requireContext()
                                    .getString(StringResources.recap_order_now, priceSubsection)
                        } else {
                            fragment.binding?.orderButton?.text =
                                fragment.requireContext()
                                    .getString(
                                        StringResources.recap_order_now_with,
                                        paymentSubsection.label,
                                        priceSubsection,
                                    )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}
