/*
 * Gson model of a whole content document: locale and definition version, its pages, template type,
 * two photo lists, print quantities, a title with its font key, and a starting date with a date
 * title, all nullable.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON names decide the mapping: selection_photos fills productPhotos and gallery_photos fills
 * selectionPhotos. startingDate stays an unparsed string.
 */
@Keep
class KustomContentDefinition(
    @SerializedName("locale") val locale: String?,
    @SerializedName("definition_version") val definitionVersion: Int?,
    @SerializedName("pages") val pages: List<KustomContentPage>?,
    @SerializedName("template_type") val templateType: String?,
    @SerializedName("selection_photos") val productPhotos: List<KustomFotomPicture>?,
    @SerializedName("gallery_photos") val selectionPhotos: List<KustomFotomPicture>?,
    @SerializedName("print_quantities") val printQuantities: List<KustomPrintQuantity>?,
    @SerializedName("title") val title: String?,
    @SerializedName("title_font_key") val titleFont: String?,
    @SerializedName("starting_date") val startingDate: String?,
    @SerializedName("date_title") val dateTitle: String?
)
