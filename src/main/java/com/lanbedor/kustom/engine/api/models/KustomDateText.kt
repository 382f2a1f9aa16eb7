/*
 * Holds three optional strings read from JSON: a date text key, a content key and a suffix.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomDateText(@Json(name = "date_text_key") val textKey: String?,
                     @Json(name = "content_key") val contentKey: String?,
                     @Json(name = "suffix") val suffix: String?)
