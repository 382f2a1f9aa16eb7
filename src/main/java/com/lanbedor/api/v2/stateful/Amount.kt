/*
 * Holds a money amount as whole cents plus its three-letter currency code.
 */
package com.lanbedor.api.v2.stateful

import androidx.annotation.Keep

@Keep
class Amount(
        val cents: Int,
        val currencyCode3: String
)
