/*
 * Reads only the JSON key 3x into url; Gson ignores any other keys.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiPublicUrls(
    @SerializedName("3x")
    val url: String?
)
