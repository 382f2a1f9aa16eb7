/*
 * Pairs a locale with its text content; both JSON keys are required and non-null.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomContentTextPlaceholder(
    @Json(name = "locale") val locale: String,
    @Json(name = "content") val content: String
)
