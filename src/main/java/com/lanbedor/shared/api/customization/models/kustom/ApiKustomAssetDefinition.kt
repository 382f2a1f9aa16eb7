/*
 * Serializable pair linking a key to an asset id, read from JSON field asset_id.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomAssetDefinition(
    val key: String,
    @SerialName("asset_id")
    val assetId: String
)
