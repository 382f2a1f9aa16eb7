/*
 * Pairs a content definition with a template revision ID; both are non-null.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContent(
    val definition: KustomContentDefinition,
    val template_revision_id: String
)
