/*
 * Links a key to an asset id, read from the JSON keys "key" and "asset_id".
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomAssetDefinition(@Json(name = "key") val key: String,
    @Json(name = "asset_id") val assetId: String)
