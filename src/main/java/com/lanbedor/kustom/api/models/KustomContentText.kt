/*
 * Holds one text entry of a page, where every field is nullable and the @Json names map the
 * snake_case keys onto camelCase properties.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomContentText(
    @Json(name = "editable_text_key")
    val editableTextKey: String?,
    @Json(name = "forced_text_key")
    val forcedTextKey: String?,
    @Json(name = "font_color")
    val fontColor: String?,
    @Json(name = "font_key")
    val fontKey: String?,
    @Json(name = "content")
    val content: String?
)
