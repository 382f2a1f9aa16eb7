/*
 * Groups cell colors under a non-null key by state: default, active and inactive, each an optional
 * KustomCellColor.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KustomCellColorDefinition (
    @SerializedName("key") val key: String,
    @SerializedName("default") val default: KustomCellColor?,
    @SerializedName("active") val active: KustomCellColor?,
    @SerializedName("inactive") val inactive: KustomCellColor?
)
