/*
 * Holds a page key and a quantity for Moshi's generated adapter.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomPrintQuantity(
    val page_key: String,
    val quantity: Int
)
