/*
 * Stores cents with a currency code; amount divides by 100.0, so 1999 gives 19.99.
 */
package app.order.model

class Money(
    val amountInCents: Int,
    val currencyIsoCode: String
) {
    val amount: Double
        get() = amountInCents / 100.0
}
