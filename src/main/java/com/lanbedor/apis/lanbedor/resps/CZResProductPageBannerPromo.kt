/*
 * Banner promo payload whose headline and list of conditions may both be absent.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResProductPageBannerPromo (
    val line1                : String?,
    val conditions           : List<String>?
)
