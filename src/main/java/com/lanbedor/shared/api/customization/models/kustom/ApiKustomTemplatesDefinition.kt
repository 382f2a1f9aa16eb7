/*
 * Holds one decoded Kustom templates definition. kotlinx.serialization maps each snake_case key
 * onto a nullable property, and nested keys decode into lists of asset, shape, font, page, date
 * and other definition models.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must appear in the
 * input. A key sent as null decodes to null, but a missing key makes decoding fail. Note that
 * "template_type" lands in custoType.
 */
@Serializable
data class ApiKustomTemplatesDefinition(
    @SerialName("definition_version")
    val version: Int?,
    @SerialName("template_type")
    val custoType: String?,
    @SerialName("asset_definitions")
    val assetDefinitions: List<ApiKustomAssetDefinition>?,
    @SerialName("shape_definitions")
    val shapeDefinitions: List<ApiKustomShapeDefinition>?,
    @SerialName("font_definitions")
    val fontDefinitions: List<ApiKustomFontDefinition>?,
    @SerialName("presentation_definitions")
    val presentationDefinitions: List<ApiKustomPresentationDefinition>?,
    @SerialName("option_definitions")
    val optionDefinitions: List<ApiKustomOptionDefinition>?,
    @SerialName("page_definitions")
    val pageDefinitions: List<ApiKustomPageDefinition>?,
    @SerialName("color_definitions")
    val colorDefinitions: List<ApiKustomColorDefinition>?,
    @SerialName("content_page_configuration")
    val contentPageConfiguration: ApiKustomContentPageConfiguration?,
    @SerialName("page_mode")
    val pageMode: String?,
    @SerialName("min_dpi")
    val minDpi: Int?,
    @SerialName("date_definitions")
    val dateDefinitions: List<ApiKustomDateDefinition>?,
    @SerialName("starting_date")
    val startingDate: String?,
    @SerialName("category_definitions")
    val categoryDefinitions: List<ApiKustomCategoryDefinition>?,
    @SerialName("tag_definitions")
    val tagDefinitions: List<ApiKustomTagDefinition>?
)
