/*
 * Gson model for the root of a template definition. It holds one list each of asset, shape, font,
 * presentation, option, page, color, date, category and tag definitions, plus scalar settings such
 * as page mode, minimum dpi and starting date. Every field is nullable, so a key missing from the
 * JSON reads as null and callers must check it before use.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so equality is by reference and there is no copy. The JSON key template_type
 * fills custoType, and definition_version fills version.
 */
@Keep
class KustomTemplatesDefinition(
    @SerializedName("definition_version")
    val version: Int?,
    @SerializedName("template_type")
    val custoType: String?,
    @SerializedName("asset_definitions")
    val assetDefinitions: List<KustomAssetDefinition>?,
    @SerializedName("shape_definitions")
    val shapeDefinitions: List<KustomShapeDefinition>?,
    @SerializedName("font_definitions")
    val fontDefinitions: List<KustomFontDefinition>?,
    @SerializedName("presentation_definitions")
    val presentationDefinitions: List<KustomPresentationDefinition>?,
    @SerializedName("option_definitions")
    val optionDefinitions: List<KustomOptionDefinition>?,
    @SerializedName("page_definitions")
    val pageDefinitions: List<KustomPageDefinition>?,
    @SerializedName("color_definitions")
    val colorDefinitions: List<KustomColorDefinition>?,
    @SerializedName("content_page_configuration")
    val contentPageConfiguration: KustomContentPageConfiguration?,
    @SerializedName("page_mode")
    val pageMode: String?,
    @SerializedName("min_dpi")
    val minDpi: Int?,
    @SerializedName("date_definitions")
    val dateDefinitions: List<KustomDateDefinition>?,
    @SerializedName("starting_date")
    val startingDate: String?,
    @SerializedName("category_definitions")
    val categoryDefinitions: List<KustomCategoryDefinition>?,
    @SerializedName("tag_definitions")
    val tagDefinitions: List<KustomTagDefinition>?,
)
