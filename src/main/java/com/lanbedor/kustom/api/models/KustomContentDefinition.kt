/*
 * Describes a content document: locale, version number, pages, template type, selected photos,
 * print quantities and book title. Each is nullable, so any of them may be absent from the JSON.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContentDefinition(
    @Json(name = "locale") val locale: String?,
    @Json(name = "definition_version") val definitionVersion: Int?,
    @Json(name = "pages") val pages: List<KustomContentPage>?,
    @Json(name = "template_type") val templateType: String?,
    @Json(name = "selection_photos") val selectionPhotos: List<KustomFotomPicture>?,
    @Json(name = "print_quantities") val printQuantities: List<KustomPrintQuantity>?,
    @Json(name = "book_title") val bookTitle: String?
)
