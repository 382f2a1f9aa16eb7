/*
 * Gson model of page tracking data: screen group, screen name and a string map of extra
 * properties, used as ApiSectionPage.trackingPage.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiTrackingPage(
    @SerializedName("screen_group")
    val screenGroup: String,

    @SerializedName("screen_name")
    val screenName: String,

    @SerializedName("properties")
    val properties: Map<String, String>
)
