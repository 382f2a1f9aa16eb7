/*
 * Price pair for standard and express shipping, either of which may be missing.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResShippingPrices (
    val standard: PKResAmounts?,
    val express: PKResAmounts?
)
