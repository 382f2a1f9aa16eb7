/*
 * Holds a page key with its quantity, both required, under the JSON names page_key and quantity.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class KustomPrintQuantity(
    @Json(name = "page_key")
  public val pageKey: String,
    @Json(name = "quantity")
  public val quantity: Int
)
