/*
 * Describes one content page: optional key, background color, color key and page definition key,
 * plus lists of editable pictures, editable texts and forced texts. The JSON name
 * background_color_key maps to colorKey.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContentPage(
    @Json(name = "key") val key: String?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "background_color_key") val colorKey: String?,
    @Json(name = "page_definition_key") val pageDefinitionKey: String?,
    @Json(name = "editable_pictures") val editablePictures: List<KustomContentPicture>?,
    @Json(name = "editable_texts") val editableTexts: List<KustomContentText>?,
    @Json(name = "forced_texts") val forcedTexts: List<KustomContentText>?
)
