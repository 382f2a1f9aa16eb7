/*
 * Models a kustom content definition as decoded from JSON, grouping its pages, photo lists, print
 * quantities and title and date text, with snake_case keys mapped to properties by SerialName.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so with default Json settings each key must still
 * be present, even if null, or decoding fails.
 */
@Serializable
data class ApiKustomContentDefinition(
    val locale: String?,
    @SerialName("definition_version") val definitionVersion: Int?,
    val pages: List<ApiKustomContentPage>?,
    @SerialName("template_type") val templateType: String?,
    @SerialName("selection_photos") val productPhotos: List<ApiKustomFotomPicture>?,
    @SerialName("gallery_photos") val selectionPhotos: List<ApiKustomFotomPicture>?,
    @SerialName("print_quantities") val printQuantities: List<ApiKustomPrintQuantity>?,
    val title: String?,
    @SerialName("title_font_key") val titleFont: String?,
    @SerialName("starting_date") val startingDate: String?,
    @SerialName("date_title") val dateTitle: String?,
)
