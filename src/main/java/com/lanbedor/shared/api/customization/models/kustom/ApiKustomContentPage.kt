/*
 * Holds one content page decoded from snake_case JSON by kotlinx.serialization: colour and
 * page-definition keys, lists of pictures, cells, texts and videos, and the keys of linked pages.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so an absent field fails decoding unless the Json instance treats
 * missing nullable fields as null; an explicit null is accepted for every field.
 */
@Serializable
data class ApiKustomContentPage(
    val key: String?,
    @SerialName("background_color") val backgroundColor: String?,
    @SerialName("background_color_key") val backgroundColorKey: String?,
    @SerialName("color_key") val colorKey: String?,
    @SerialName("page_definition_key") val pageDefinitionKey: String?,
    @SerialName("editable_pictures") val editablePictures: List<ApiKustomContentPicture>?,
    @SerialName("date_cells") val dateCells: List<ApiKustomContentCell>?,
    @SerialName("cells") val cells: List<ApiKustomContentCell>?,
    @SerialName("editable_texts") val editableTexts: List<ApiKustomContentText>?,
    @SerialName("date_texts") val dateTexts: List<ApiKustomDateText>?,
    @SerialName("forced_texts") val forcedTexts: List<ApiKustomContentText>?,
    @SerialName("videos") val videos: List<ApiKustomContentVideo>?,
    @SerialName("linked_page_keys") val linkedPageKeys: List<String>?,
)
