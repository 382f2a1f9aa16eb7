/*
 * Looks up a Currency by ISO code; null or unmatched codes resolve to EUR.
 */
package app.resources5

import com.lanbedor.base.Currency

object CurrencyResolver {

    fun findByIsoCode(isoCode: String?) = Currency.entries.find { it.isoCode == isoCode }
        .let {
            it ?: Currency.EUR
        }
}
