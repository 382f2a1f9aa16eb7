/*
 * Pairs a locale string with placeholder content; neither field may be null.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomContentTextPlaceholder (
    val locale: String,
    val content: String,
)
