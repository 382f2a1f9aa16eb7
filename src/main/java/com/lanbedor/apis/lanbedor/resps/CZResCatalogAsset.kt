/*
 * Holds three optional asset strings read from the 3x, 2x and 1x keys as large, medium and small.
 * Any of them may be null.
 */
package com.lanbedor.apis.lanbedor.resps

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class CZResCatalogAsset(
        @field:SerializedName("3x") val large: String?,
        @field:SerializedName("2x") val medium: String?,
        @field:SerializedName("1x") val small: String?
)
