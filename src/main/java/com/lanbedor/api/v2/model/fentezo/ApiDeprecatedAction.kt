/*
 * Gson model for an older action block; title, ctaText and displayType are typed non-null, while
 * subtitle and entries may be absent.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedAction(
    @SerializedName("title") val title: String,
    @SerializedName("cta_text") val ctaText: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("display_type") val displayType: String,
    @SerializedName("entries") val entries: List<ApiDeprecatedEntry>?
)
