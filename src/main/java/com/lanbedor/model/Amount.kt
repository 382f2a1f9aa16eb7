/*
 * Holds a money value as integer cents plus a three-letter currency code.
 */
package com.lanbedor.model

import androidx.annotation.Keep

@Keep
data class Amount(
    val cents: Int,
    val currencyCode3: String,
) {
    /**
     * Scales only the cents and keeps the currency, so 250 cents times 3 gives 750 cents.
     */
    operator fun times(multiplier: Int) = copy(cents = cents * multiplier)
}
