/*
 * Wraps a KustomTemplatesRevision read from the JSON key "template_revision".
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KustomApiTemplates(@Json(name = "template_revision") val revision: KustomTemplatesRevision)
