/*
 * Holds one editable picture slot from JSON: the slot it fills, the selected photo placed in it,
 * that photo's cropping and a filter tag. Unlike the page models, every field is non-null.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomContentPicture(
    @Json(name = "editable_picture_key") val editablePictureKey: String,
    @Json(name = "selection_photo_key") val selectionPhotoKey: String,
    @Json(name = "cropping") val cropping: KustomCropping,
    @Json(name = "filter_tag") val filterTag: String
)
