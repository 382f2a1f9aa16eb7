/*
 * Gson data class pairing a JSON "key" with an "asset_id"; equality compares both strings.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomAssetDefinition (
    @SerializedName("key") val key: String,
    @SerializedName("asset_id") val assetId: String
)
