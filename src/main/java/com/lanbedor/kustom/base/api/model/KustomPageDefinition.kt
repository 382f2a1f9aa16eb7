/*
 * Gson model of a page definition that also acts as a ti.TemplateElement, imported as
 * KustomPageTemplate, through its four overridden members: key, width, height and elements; the
 * other fields add presentations, shape, colour key lists, conditions, filter types, title,
 * category and tag.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ti.TemplateElement as KustomPageTemplate

/**
 * The JSON keys width_dmm and height_dmm are read into widthTmm and heightTmm; the filter type can
 * be given as filterType, as one filterTypeKey or as a filterTypeKeys list, each of which may be
 * null on its own.
 */
@Keep
class KustomPageDefinition(
    @SerializedName("key") override val key: String?,
    @SerializedName("width_dmm") override val widthTmm: Int?,
    @SerializedName("height_dmm") override val heightTmm: Int?,
    @SerializedName("elements") override val elements: List<KustomTemplateElement>?,

    @SerializedName("presentations") val presentations: List<KustomPagePresentationDefinition>?,
    @SerializedName("shape_key") val shapeKey: String?,
    @SerializedName("rotation_from_page_definition_key") val rotationFromPageDefinitionKey: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("color_keys") val colorKeys: List<String>?,
    @SerializedName("background_color_keys") val backgroundColorKeys: List<String>?,
    @SerializedName("conditions") val conditions: List<KustomCondition>?,
    @SerializedName("filter_type") val filterType: String?,
    @SerializedName("filter_type_key") val filterTypeKey: String?,
    @SerializedName("filter_type_keys") val filterTypeKeys: List<String>?,
    @SerializedName("title") val title: List<KustomContentTextPlaceholder>?,
    @SerializedName("category_key") val categoryKey: String?,
    @SerializedName("tag_key") val tagKey: String?
) : KustomPageTemplate
