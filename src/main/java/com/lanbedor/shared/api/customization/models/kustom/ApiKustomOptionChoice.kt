/*
 * Serializable model for one option choice: a value, a label made of text placeholder items, and
 * an asset key stored under the serialized name asset_key.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomOptionChoice(
    val value: String?,
    val label: List<ApiKustomContentTextPlaceholder>?,
    @SerialName("asset_key") val assetKey: String?
)
