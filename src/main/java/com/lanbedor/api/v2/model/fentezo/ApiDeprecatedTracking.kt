/*
 * Gson model pairing a string-to-string property map with a tracking page.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedTracking(
    @SerializedName("properties") val properties: Map<String, String>,
    @SerializedName("page") val page: ApiTrackingPage
)
