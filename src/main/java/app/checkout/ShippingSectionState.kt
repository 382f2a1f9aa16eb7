/*
 * Shipping section state that starts with the Initial body and a preset ShippingSpeedState.
 */
package app.checkout

data class ShippingSectionState(
    val shippingSectionBodyState: ShippingSectionBodyState = ShippingSectionBodyState.Initial,
    val shippingSpeedState: ShippingSpeedState = ShippingSpeedState("", "", true),
)
