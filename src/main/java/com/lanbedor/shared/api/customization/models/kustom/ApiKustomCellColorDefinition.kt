/*
 * Serializable model tying a key to nullable default, active and inactive cell colors.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomCellColorDefinition(
    val key: String,
    val default: ApiKustomCellColor?,
    val active: ApiKustomCellColor?,
    val inactive: ApiKustomCellColor?
)
