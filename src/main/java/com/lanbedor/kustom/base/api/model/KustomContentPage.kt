/*
 * Gson model of one page: its key, background and color keys, the page definition it uses, and
 * lists of pictures, date cells, plain cells, editable, date and forced texts, videos and keys of
 * linked pages.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * dateCells and cells share KustomContentCell, and editableTexts and forcedTexts share
 * KustomContentText, so one type parses each pair. backgroundColor and backgroundColorKey are
 * separate fields, and either may be null.
 */
@Keep
class KustomContentPage(
    @SerializedName("key") val key: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("background_color_key") val backgroundColorKey: String?,
    @SerializedName("color_key") val colorKey: String?,
    @SerializedName("page_definition_key") val pageDefinitionKey: String?,
    @SerializedName("editable_pictures") val editablePictures: List<KustomContentPicture>?,
    @SerializedName("date_cells") val dateCells: List<KustomContentCell>?,
    @SerializedName("cells") val cells: List<KustomContentCell>?,
    @SerializedName("editable_texts") val editableTexts: List<KustomContentText>?,
    @SerializedName("date_texts") val dateTexts: List<KustomDateText>?,
    @SerializedName("forced_texts") val forcedTexts: List<KustomContentText>?,
    @SerializedName("videos") val videos: List<KustomContentVideo>?,
    @SerializedName("linked_page_keys") val linkedPageKeys: List<String>?
)
