/*
 * Carries optional date text and content keys, serialized as date_text_key and content_key, plus
 * an optional suffix.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomDateText(
    @SerialName("date_text_key") val textKey: String?,
    @SerialName("content_key") val contentKey: String?,
    val suffix: String?,
)
