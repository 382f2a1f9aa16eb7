/*
 * An amount as integer cents plus a currency string, printed under the name Price.
 */
package app.model

data class Price2(val cents: Int,val currency: String) {
    override fun toString(): String = "Price(cents=$cents, currency=$currency)"
}
