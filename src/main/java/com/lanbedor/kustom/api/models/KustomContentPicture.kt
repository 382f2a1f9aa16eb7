/*
 * Picture entry whose snake_case property names match the JSON keys directly.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomContentPicture(
    val editable_picture_key: String,
    val selection_photo_key: String,
    val cropping: KustomCropping,
    val filter_tag: String
)
