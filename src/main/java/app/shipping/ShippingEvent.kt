package app.shipping

/** What the shipping speed sheet hears from its view model. */
sealed class ShippingEvent {
    /** The cart's shipping speed was saved; updatedDelivery tells whether it is now express. */
    class UpdateSuccess(val updatedDelivery: Boolean) : ShippingEvent()
}
