/*
 * Describes a whole content definition read from JSON: locale, version number, pages, template
 * type, selected photos, print quantities and title, title font, starting date and date title.
 * Every property is nullable, and definitionVersion is the only numeric one.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContentDefinition(
        @Json(name = "locale")
        val locale: String?,
        @Json(name = "definition_version")
        val definitionVersion: Int?,
        @Json(name = "pages")
        val pages: List<KustomContentPage>?,
        @Json(name = "template_type")
        val templateType: String?,
        @Json(name = "selection_photos")
        val selectionPhotos: List<KustomFotomPicture>?,
        @Json(name = "print_quantities")
        val printQuantities: List<KustomPrintQuantity>?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "title_font_key")
        val titleFont: String?,
        @Json(name = "starting_date")
        val startingDate: String?,
        @Json(name = "date_title")
        val dateTitle: String?
)
