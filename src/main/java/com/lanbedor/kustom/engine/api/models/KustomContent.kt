/*
 * Pairs a content definition with a template revision id, both non-nullable, read from definition
 * and template_revision_id.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContent(
        @Json(name = "definition")
        val definition: KustomContentDefinition,
        @Json(name = "template_revision_id")
        val templateRevisionId: String
)
