/*
 * Payment section state that starts with the Add method subsection, the Default billing address
 * subsection and isFilled false.
 */
package app.checkout

data class PaymentSectionState(
    val paymentMethodSubsectionState: PaymentMethodSubsectionState = PaymentMethodSubsectionState.Add,
    val billingAddressSubsection: BillingAddressSubsectionState = BillingAddressSubsectionState.Default,
    val isFilled: Boolean = false,
)
