/*
 * Gson model of an action with a title, call-to-action text, optional subtitle, display type and
 * optional entries.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Action(
        @SerializedName("title") val title: String,
        @SerializedName("cta_text") val ctaText: String,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("display_type") val displayType: String,
        @SerializedName("entries") val entries: List<Entry>?
)
