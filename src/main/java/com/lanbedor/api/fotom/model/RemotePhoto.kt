/*
 * Holds a photo record parsed by Gson, mapping snake_case JSON keys onto Kotlin properties; every
 * property is nullable.
 */
package com.lanbedor.api.fotom.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field, which is where Gson reads it.
 */
@Keep
class RemotePhoto(
    @field:SerializedName("provider_fk") val id: String?,
    @field:SerializedName("provider_tag") val providerTag: String?,
    @field:SerializedName("sha1") val sha1: String?,
    @field:SerializedName("width_px") val widthPx: Int?,
    @field:SerializedName("height_px") val heightPx: Int?,
    @field:SerializedName("taken_at") val takenAt: String?
)
