/*
 * Gson model for one template revision: its id, parsed definition, asset URL template, status and
 * optional archive time.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class KustomTemplatesRevision(
    @SerializedName("id")
    val id: String,
    @SerializedName("definition")
    val definition: KustomTemplatesDefinition,
    @SerializedName("asset_url_template")
    val assetUrlTemplate: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("archived_at")
    val archivedAt: String?
) {

    /**
     * True if either signal is present. A status of "active" with archived_at set gives true. A
     * status of "Archived" with no archived_at gives false, because the string match is
     * case-sensitive.
     */
    val isArchived: Boolean
        get() = archivedAt != null || status == "archived"
}
