/*
 * One selectable choice of an option, made of a value, label placeholders and an optional asset
 * key, all nullable.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomOptionChoice(
    @SerializedName("value") val value: String?,
    @SerializedName("label") val label: List<KustomContentTextPlaceholder>?,
    @SerializedName("asset_key") val assetKey: String?
)
