/*
 * Three currencies, each pairing its three-letter ISO code with a display symbol; the default code
 * is EUR's.
 */
package com.lanbedor.base

import androidx.annotation.Keep

@Keep
enum class Currency(val isoCode: String, val symbol: String) {
    EUR("EUR", "€"),
    GBP("GBP", "£"),
    USD("USD", "$");

    companion object {
        // by default using 3 characters ISO code
        @JvmField
        val defaultCurrencyCode3 = EUR.isoCode
    }
}
