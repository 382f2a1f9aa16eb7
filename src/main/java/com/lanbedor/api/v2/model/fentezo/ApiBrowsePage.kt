/*
 * Gson model for a browse page that carries a newer layout (app bar, banners, sections, tracking
 * page) alongside older page, tile and tracking fields; any of these may be absent.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiBrowsePage(
    @SerializedName("app_bar") val appBar: ApiAppBar?,
    @SerializedName("banners") val banners: List<ApiBanner>?,
    @SerializedName("sections") val sections: List<ApiSection>?,
    @SerializedName("tracking_page") val trackingPage: ApiTrackingPage?,
    @SerializedName("page") val page: ApiDeprecatedPage?,
    @SerializedName("tiles") val tiles: List<ApiDeprecatedTile>?,
    @SerializedName("tracking") val deprecatedTracking: ApiDeprecatedTracking?
)
