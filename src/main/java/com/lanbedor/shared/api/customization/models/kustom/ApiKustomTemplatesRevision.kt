/*
 * Serializable record of one template revision; snake_case JSON keys map to assetUrlTemplate and
 * archivedAt.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomTemplatesRevision(
    val id: String,
    val definition: ApiKustomTemplatesDefinition,
    @SerialName("asset_url_template") val assetUrlTemplate: String,
    val status: String,
    @SerialName("archived_at") val archivedAt: String?
) {

    /**
     * Either signal is enough: a non-null archivedAt counts as archived whatever the status string
     * says.
     */
    fun isArchived() = archivedAt != null || status == "archived"
}
