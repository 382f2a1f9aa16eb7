/*
 * Decodes a content picture from JSON, with its cropping as a nested object.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is non-null and required, so each key must be present.
 */
@Serializable
data class ApiKustomContentPicture(
    @SerialName("editable_picture_key")
    val editablePictureKey: String,

    @SerialName("selection_photo_key")
    val selectionPhotoKey: String,

    val cropping: ApiKustomCropping,

    @SerialName("filter_tag")
    val filterTag: String,
)
