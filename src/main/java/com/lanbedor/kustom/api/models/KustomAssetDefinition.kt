package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
    A simple representation of a kustom asset coming from API
 */
@JsonClass(generateAdapter = true)
data class KustomAssetDefinition(
    val key: String,
    @Json(name = "asset_id")
    val assetId: String
)
