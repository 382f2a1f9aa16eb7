/*
 * Carries one font entry through kotlinx.serialization JSON.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so decoding fails when any JSON key is absent.
 */
@Serializable
public data class ApiKustomFontDefinition(
    @SerialName("font_tag")
    val fontTag: String,
    val key: String,
    @SerialName("width_per_height_mean_char_ratio")
    val widthPerHeightMeanCharRatio: Float,
)
