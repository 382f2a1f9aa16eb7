/*
 * Gson-mapped gallery summary holding a count, a cover id and a date, each null when the JSON
 * omits it.
 */
package com.lanbedor.api.fotom.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class RemoteGallery(
        @SerializedName("count") val photoCount: Int?,
        @SerializedName("cover") val coverId: String?,
        @SerializedName("date") val date: String?
)
