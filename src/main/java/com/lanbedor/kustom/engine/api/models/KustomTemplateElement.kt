/*
 * Describes one template element as Moshi reads it from JSON. Every property is nullable, so an
 * absent or null key leaves that property null. The four overridden members satisfy
 * TemplateElementNode, and elements holds children of this same type, so a document decodes into a
 * tree of any depth. Each @Json name is the key used in the JSON, and several differ from the
 * Kotlin name. Renaming a property leaves the format alone, while editing an annotation changes
 * it.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tree.TemplateElementNode

/**
 * With generateAdapter set, Moshi uses KustomTemplateElementJsonAdapter from this package instead
 * of reflection. That adapter builds the element by position, so adding, removing or reordering a
 * parameter here means updating it too.
 */
@JsonClass(generateAdapter = true)
data class KustomTemplateElement(

    @Json(name = "key") override val key: String?,
    @Json(name = "width_dmm") override val widthTmm: Int?,
    @Json(name = "height_dmm") override val heightTmm: Int?,
    @Json(name = "elements") override val elements: List<KustomTemplateElement>?,

    @Json(name = "type") val type: String?,
    @Json(name = "x_dmm") val xTmm: Int?,
    @Json(name = "y_dmm") val yTmm: Int?,
    @Json(name = "anchor_page") val anchorPage: List<String>?,
    @Json(name = "anchor_element") val anchorElement: List<String>?,
    @Json(name = "anchor_self") val anchorSelf: List<String>?,
    @Json(name = "shape_key") val shapeKey: String?,
    @Json(name = "apparent_shape_key") val apparentShapeKey: String?,
    @Json(name = "text_align") val textAlign: List<String>?,
    @Json(name = "text_orientation") val textOrientation: Int?,
    @Json(name = "font_size_dmm") val fontSizeTmm: Int?,
    @Json(name = "line_height_dmm") val lineHeightTmm: Int?,
    @Json(name = "color") val color: String?,
    @Json(name = "placeholder") val placeholder: List<KustomContentTextPlaceholder>?,
    @Json(name = "forced_content") val forcedContent: List<KustomContentTextPlaceholder>?,
    @Json(name = "pre_filled_text") val preFilledText: List<KustomContentTextPlaceholder>?,
    @Json(name = "interpolated_content") val interpolatedContent: String?,
    @Json(name = "asset_key") val assetKey: String?,
    @Json(name = "z_index") val zIndex: Int?,
    @Json(name = "font_key") val fontKey: String?,
    @Json(name = "conditions") val conditions: List<KustomCondition>?,
    @Json(name = "font_color_key") val fontColorKey: String?,
    @Json(name = "date_definition_key") val dateDefinitionKey: String?,
    @Json(name = "order") val order: Int?,
    @Json(name = "content_type") val contentType: String?
) : TemplateElementNode
