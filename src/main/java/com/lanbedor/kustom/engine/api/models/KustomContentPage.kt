/*
 * Holds one page's content read from JSON: its keys and background colour, plus lists of pictures,
 * date cells and three kinds of text. Every field is nullable, so an absent key leaves it null.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key background_color_key lands in colorKey, and forced_texts uses the same element type
 * as editable_texts.
 */
@JsonClass(generateAdapter = true)
class KustomContentPage(
    @Json(name = "key") val key: String?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "background_color_key") val colorKey: String?,
    @Json(name = "page_definition_key") val pageDefinitionKey: String?,
    @Json(name = "editable_pictures") val editablePictures: List<KustomContentPicture>?,
    @Json(name = "date_cells") val dateCells: List<KustomContentCell>?,
    @Json(name = "editable_texts") val editableTexts: List<KustomContentText>?,
    @Json(name = "date_texts") val dateTexts: List<KustomDateText>?,
    @Json(name = "forced_texts") val forcedTexts: List<KustomContentText>?
)
