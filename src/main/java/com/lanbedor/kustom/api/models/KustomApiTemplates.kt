/*
 * JSON wrapper whose required "template_revision" key maps to the revision property.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomApiTemplates(
    @Json(name = "template_revision")
    val revision: KustomTemplatesRevision
)
