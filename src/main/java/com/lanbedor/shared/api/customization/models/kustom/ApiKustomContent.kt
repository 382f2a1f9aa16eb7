/*
 * Pairs a content definition with an id; the JSON key template_revision_id fills templateId, and
 * neither non-null field may be missing.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomContent(
    val definition: ApiKustomContentDefinition,
    @SerialName("template_revision_id") val templateId: String,
)
