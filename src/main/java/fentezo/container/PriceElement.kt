/*
 * One selectable price option, with its display text and its amount in cents.
 */
package fentezo.container

data class PriceElement(
    val price: String,
    val isSelected: Boolean = false,
    val isCustomPrice: Boolean = false,
    val priceInCents: Int
)
