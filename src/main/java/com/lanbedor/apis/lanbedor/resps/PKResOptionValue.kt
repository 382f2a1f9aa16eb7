/*
 * Pairs an option value tag with its price in cents and currency.
 */
package com.lanbedor.apis.lanbedor.resps

data class PKResOptionValue(val tag: String, val price: PKResAmounts)
