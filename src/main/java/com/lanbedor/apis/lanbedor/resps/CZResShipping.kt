/*
 * Shipping options by method, each of which may be absent; the mondial_relay JSON key fills
 * mondialRelay.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZResShipping (
    val express: CZResShippingMethod?,
    val normal: CZResShippingMethod?,
    @SerializedName("mondial_relay")
    val mondialRelay: CZResShippingMethod?
)
