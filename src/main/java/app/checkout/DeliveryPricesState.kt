/*
 * Payment effect with home and pickup prices, where the express price may be null.
 */
package app.checkout

class DeliveryPricesState(
    val homeDeliveryPrice: String,
    val pickupDeliveryPrice: String,
    val expressDeliveryPrice: String?,
) : PaymentEffect()
