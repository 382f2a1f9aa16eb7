/*
 * Pairs optional standard and express delivery ranges; either may be null on its own.
 */
package app.delivery

data class DeliveryInfo(
    val standardDeliveryRange: DeliveryRange?,
    val expressDeliveryRange: DeliveryRange?
)
