/*
 * Gson model of a banner: link, stop time as raw string, title, excerpt and content, all nullable.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiBanner (
    @SerializedName("link_url") val linkUrl: String?,
    @SerializedName("stop_at") val stopAt: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("excerpt") val excerpt: String?,
    @SerializedName("content") val content: String?
)
