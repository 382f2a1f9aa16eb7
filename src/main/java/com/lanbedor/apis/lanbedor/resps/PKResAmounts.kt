/*
 * Pairs an integer cents amount with a currency string, defaulting to zero and null.
 */
package com.lanbedor.apis.lanbedor.resps

data class PKResAmounts(val cents: Int = 0, val currency: String? = null)
