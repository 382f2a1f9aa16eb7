/*
 * Holds one template definition read from JSON, with each property bound by @Json to a snake_case
 * key. Every property is nullable, so any key may be missing or null without failing construction.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds the adapter by this class name plus JsonAdapter, which
 * is the adapter class in this package, so a changed key here must also change there.
 */
@JsonClass(generateAdapter = true)
class KustomTemplatesDefinition(
    @Json(name = "definition_version") val definitionVersion: Int?,
    @Json(name = "template_type") val custoType: String?,
    @Json(name = "asset_definitions") val assetDefinitions: List<KustomAssetDefinition>?,
    @Json(name = "shape_definitions") val shapeDefinitions: List<KustomShapeDefinition>?,
    @Json(name = "font_definitions") val fontDefinitions: List<KustomFontDefinition>?,
    @Json(name = "presentation_definitions") val presentationDefinitions: List<KustomPresentationDefinition>?,
    @Json(name = "option_definitions") val optionDefinitions: List<KustomOptionDefinition>?,
    @Json(name = "page_definitions") val pageDefinitions: List<KustomPageDefinition>?,
    @Json(name = "color_definitions") val colorDefinitions: List<KustomColorDefinition>?,
    @Json(name = "content_page_configuration") val contentPageConfiguration: KustomContentPageConfiguration?,
    @Json(name = "page_mode") val pageMode: String?,
    @Json(name = "min_dpi") val minDpi: Int?,
    @Json(name = "date_definitions") val dateDefinitions: List<KustomDateDefinition>?,
    @Json(name = "starting_date") val startingDate: String?
)
