/*
 * Gson model for a tag: its key, background and font color strings, an asset key, and a nullable
 * list of text placeholder content.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class KustomTagDefinition(
    @SerializedName("key")
    val key: String,
    @SerializedName("content")
    val content: List<KustomContentTextPlaceholder>?,
    @SerializedName("background_color")
    val backgroundColor: String,
    @SerializedName("font_color")
    val fontColor: String,
    @SerializedName("asset_key")
    val assetKey: String
)
