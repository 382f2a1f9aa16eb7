/*
 * Shipping method and delivery date text, plus whether the user may edit them.
 */
package app.checkout

data class ShippingSpeedSubSectionState(
    val shippingMethod: String,
    val deliveryDate: String,
    val canEdit: Boolean
)
