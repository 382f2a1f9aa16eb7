/*
 * Gson model of one content cell, holding both a date_cell_key and a cell_key, an optional color
 * reference, and lists of interpolated values, editable texts, editable pictures and videos.
 * KustomContentPage parses its dateCells and its cells through this same class. The nested classes
 * map the inner JSON objects, and every field is nullable, so a missing key stays null rather than
 * failing the parse.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KustomContentCell(
    @SerializedName("date_cell_key") val dateCellKey: String?,
    @SerializedName("cell_key") val key: String?,
    @SerializedName("cell_color") val color: Color?,
    @SerializedName("interpolated_values") val values: List<InterpolatedValue>?,
    @SerializedName("editable_texts") val editableTexts: List<EditableText>?,
    @SerializedName("editable_pictures") val editablePictures: List<EditablePicture>?,
    @SerializedName("videos") val videos: List<KustomContentVideo>?
) {
    /**
     * Refers to a color by key, with the state given as a free string rather than an enum.
     */
    @Keep
    class Color(
        @SerializedName("key") val key: String?,
        @SerializedName("state") val state: String?
    )

    /**
     * JSON child_key fills key; valueNumber is typed String, so any numeric use needs parsing.
     */
    @Keep
    class InterpolatedValue(
        @SerializedName("child_key") val key: String?,
        @SerializedName("value_number") val valueNumber: String?,
        @SerializedName("value") val value: String?
    )

    /**
     * An editable text's content together with the key of its font.
     */
    @Keep
    class EditableText(
        @SerializedName("editable_text_key") val key: String?,
        @SerializedName("font_key") val fontKey: String?,
        @SerializedName("content") val content: String?
    )

    /**
     * JSON editable_picture_key fills the property named fontKey; Gson matches by the annotation,
     * so the Kotlin name does not affect parsing.
     */
    @Keep
    class EditablePicture(
        @SerializedName("cropping") val cropping: KustomCropping?,
        @SerializedName("editable_picture_key") val fontKey: String?,
        @SerializedName("filter_tag") val filterTag: String?,
        @SerializedName("selection_photo_key") val selectionPhotoKey: String?
    )
}
