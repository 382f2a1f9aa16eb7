/*
 * Describes one content cell as read from JSON with kotlinx.serialization, with nested types for
 * its color, interpolated values, editable texts and editable pictures. Each property is nullable
 * and has no default, so JSON null decodes as null.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations map the snake_case JSON keys to the Kotlin names, so "cell_key" fills
 * key.
 */
@Serializable
data class ApiKustomContentCell(
    @SerialName("date_cell_key")
    val dateCellKey: String?,
    @SerialName("cell_key")
    val key: String?,
    @SerialName("cell_color")
    val color: Color?,
    @SerialName("interpolated_values")
    val values: List<InterpolatedValue>?,
    @SerialName("editable_texts")
    val editableTexts: List<EditableText>?,
    @SerialName("editable_pictures")
    val editablePictures: List<EditablePicture>?,
    @SerialName("videos")
    val videos: List<ApiKustomContentVideo>?
) {
    /**
     * Has no SerialName annotations, so its JSON keys match its property names exactly.
     */
    @Serializable
    data class Color(
        val key: String?,
        val state: String?
    )

    @Serializable
    data class InterpolatedValue(
        @SerialName("child_key")
        val key: String?,
        @SerialName("value_number")
        val valueNumber: String?,
        @SerialName("value")
        val value: String?,
    )

    @Serializable
    data class EditableText(
        @SerialName("editable_text_key")
        val key: String?,
        @SerialName("font_key")
        val fontKey: String?,
        @SerialName("content")
        val content: String?,
    )

    /**
     * The cropping value is decoded through the serializer of ApiKustomCropping.
     */
    @Serializable
    data class EditablePicture(
        @SerialName("cropping")
        val cropping: ApiKustomCropping?,
        @SerialName("editable_picture_key")
        val fontKey: String?,
        @SerialName("filter_tag")
        val filterTag: String?,
        @SerialName("selection_photo_key")
        val selectionPhotoKey: String?,
    )
}
