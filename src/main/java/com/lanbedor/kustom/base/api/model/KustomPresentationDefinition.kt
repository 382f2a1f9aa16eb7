/*
 * Gson model for a presentation definition: a key, an asset key, an above flag and four integer
 * measurements, all nullable.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class KustomPresentationDefinition(
    @SerializedName("key")
    val key: String?,
    @SerializedName("asset_key")
    val assetKey: String?,
    @SerializedName("above")
    val above: Boolean?,
    @SerializedName("height_dmm")
    val heightTmm: Int?,
    @SerializedName("width_dmm")
    val widthTmm: Int?,
    @SerializedName("content_x_dmm")
    val contentXTmm: Int?,
    @SerializedName("content_y_dmm")
    val contentYTmm: Int?
)
