package card

/**
 * The stored card that the checkout offers for one-click payment: its last four digits and its
 * expiry (a month or year of 0 means unknown). Built from the account's card by the payment intent.
 */
class CreditCard(val lastFour: String?, val expiryMonth: Int, val expiryYear: Int) {
    companion object {
        fun from(result: CardResult) = CreditCard(result.card.identifier.takeLast(4).ifEmpty { null }, result.card.month, result.card.year)
    }
}
