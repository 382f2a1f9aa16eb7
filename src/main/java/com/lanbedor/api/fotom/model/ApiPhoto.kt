/*
 * Gson-mapped photo record from the API. Every field is nullable, so a missing JSON key leaves
 * that field null.
 */
package com.lanbedor.api.fotom.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiPhoto(
        @SerializedName("provider_fk") val id: String?,
        @SerializedName("provider_tag") val providerTag: String?,
        @SerializedName("sha1") val hash: String?,
        @SerializedName("width_px") val widthPx: Int?,
        @SerializedName("height_px") val heightPx: Int?,
        @SerializedName("taken_at") val takenAt: String?
)
