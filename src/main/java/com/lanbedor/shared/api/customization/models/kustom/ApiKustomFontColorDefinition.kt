/*
 * Serializable key and value pair for a font color; both fields are nullable.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomFontColorDefinition(
    val key: String?,
    val value: String?,
)
