/*
 * Serializable video entry with a nullable key and nullable content, neither defaulted.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomContentVideo (
    val key: String?,
    val content: String?,
)
