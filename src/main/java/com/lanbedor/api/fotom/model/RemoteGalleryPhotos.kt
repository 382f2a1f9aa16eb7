/*
 * One response of gallery photos. The list, each of its entries, nextPage and date can all be
 * null.
 */
package com.lanbedor.api.fotom.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class RemoteGalleryPhotos(
        @SerializedName("photos") val photos: List<ApiPhoto?>?,
        @SerializedName("next_page") val nextPage: Int?,
        @SerializedName("date") val date: String?
)
