/*
 * Gson model of a section page: optional app bar, banner list, a single section and page tracking
 * data, each null when absent.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiSectionPage(
    @SerializedName("app_bar")
    val appBar: ApiAppBar?,

    @SerializedName("banners")
    val banners: List<ApiBanner>?,

    @SerializedName("section")
    val section: ApiSection?,

    @SerializedName("tracking_page")
    val trackingPage: ApiTrackingPage?
)
