/*
 * Gson model for a choice page built from an older page, its tiles and a tracking block.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiChoicePage(
    @SerializedName("page") val page: ApiDeprecatedPage?,
    @SerializedName("tiles") val tiles: List<ApiDeprecatedTile>?,
    @SerializedName("tracking") val deprecatedTracking: ApiDeprecatedTracking
)
