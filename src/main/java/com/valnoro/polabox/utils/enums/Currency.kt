/*
 * Pairs each currency with its ISO code, a symbol and a default wallet amount. getDiscountPrice
 * formats that amount through Price, and getCurrency falls back to EUR for null or unknown codes.
 */
package com.valnoro.polabox.utils.enums

import com.valnoro.polabox.shared.Price

enum class Currency(val isoCode: String, private val defaultWallet: Int, val symbolString: String) {
    GBP("GBP", 400, "\u00A3"),
    USD("USD", 600, "$"),
    EUR("EUR", 500, "\u20AC");

    fun getDiscountPrice(): String {
        return Price(defaultWallet, this).toString()
    }

    companion object {
        fun getCurrency(isoCode: String?): Currency {
            return values().find { it.isoCode == isoCode } ?: EUR
        }
    }
}
