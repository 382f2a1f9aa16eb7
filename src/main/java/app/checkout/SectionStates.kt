package app.checkout

/** The payment method part of the recap's payment section; [Add] asks for a method. */
interface PaymentMethodSubsectionState {
    object Add : PaymentMethodSubsectionState
}

/** The billing address part of the recap's payment section; [Default] shows none yet. */
interface BillingAddressSubsectionState {
    object Default : BillingAddressSubsectionState
}

/** The body of the recap's shipping section; [Initial] before the cart is loaded. */
interface ShippingSectionBodyState {
    object Initial : ShippingSectionBodyState
}

/** The chosen shipping speed: its title with price, the delivery date line, whether the price shows. */
data class ShippingSpeedState(
    val title: String,
    val deliveryDate: String,
    val isPriceVisible: Boolean,
)
