/*
 * Gson model of one picture, with its pixel size, provider tag and reference, an optional fotom
 * key, a local reference and a creation date string.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: provider is read into fotomUploadTag, and
 * local_ref into localUrl.
 */
@Keep
data class KustomFotomPicture(
    @SerializedName("key") val key: String,
    @SerializedName("width_px") val widthPx: Int,
    @SerializedName("height_px") val heightPx: Int,
    @SerializedName("fotom_key") val fotomKey: String?,
    @SerializedName("provider") val fotomUploadTag: String,
    @SerializedName("provider_ref") val providerRef: String,
    @SerializedName("local_ref") val localUrl: String?,
    @SerializedName("creation_date") val creationDate: String?
)
