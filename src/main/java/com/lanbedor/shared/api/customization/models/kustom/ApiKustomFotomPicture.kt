/*
 * Carries one picture's record through kotlinx.serialization JSON.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys provider and local_ref decode into fotomUploadTag and localUrl, and the four
 * nullable fields accept JSON null.
 */
@Serializable
public data class ApiKustomFotomPicture(
    val key: String,
    @SerialName("width_px")
    val widthPx: Int,
    @SerialName("height_px")
    val heightPx: Int,
    @SerialName("fotom_key")
    val fotomKey: String?,
    @SerialName("provider")
    val fotomUploadTag: String,
    @SerialName("provider_ref")
    val providerRef: String,
    @SerialName("local_ref")
    val localUrl: String?,
    @SerialName("creation_date")
    val creationDate: String?,
)
