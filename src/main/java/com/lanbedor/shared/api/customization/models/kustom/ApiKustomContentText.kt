/*
 * Holds a text element's JSON fields for kotlinx.serialization, mapping snake_case keys to
 * camelCase properties through SerialName.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five properties are nullable strings with no default values.
 */
@Serializable
data class ApiKustomContentText (
    @SerialName("editable_text_key") val editableTextKey: String?,
    @SerialName("forced_text_key") val forcedTextKey: String?,
    @SerialName("font_color") val fontColor: String?,
    @SerialName("font_key") val fontKey: String?,
    val content: String?,
)
