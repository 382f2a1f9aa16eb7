/*
 * Payment effect holding classic and express delivery dates and prices, and whether express is
 * selected.
 */
package app.checkout

class DeliveryOptionsState(
    val deliveryClassicDateText: String,
    val deliveryExpressDateText: String,
    val classicPrice: String,
    val expressPrice: String,
    val isExpressSelected: Boolean,
) : PaymentEffect()
