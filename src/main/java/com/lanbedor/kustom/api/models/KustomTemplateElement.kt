package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represent a template's element as defined in the templates definition
 */
@JsonClass(generateAdapter = true)
data class KustomTemplateElement(
    @Json(name = "type") val type: String?,
    @Json(name = "key") val key: String?,
    @Json(name = "height") val height: Int?,
    @Json(name = "width") val width: Int?,
    @Json(name = "x") val x: Int?,
    @Json(name = "y") val y: Int?,
    @Json(name = "height_dmm") val heightTmm: Int?,
    @Json(name = "width_dmm") val widthTmm: Int?,
    @Json(name = "x_dmm") val xTmm: Int?,
    @Json(name = "y_dmm") val yTmm: Int?,
    @Json(name = "anchor_page") val anchorPage: List<String>?,
    @Json(name = "anchor_self") val anchorSelf: List<String>?,
    @Json(name = "shape_key") val shapeKey: String?,
    @Json(name = "apparent_shape_key") val apparentShapeKey: String?,
    @Json(name = "text_align") val textAlign: List<String>?,
    @Json(name = "text_orientation") val textOrientation: Int?,
    @Json(name = "font_size_dmm") val fontSizeTmm: Int?,
    @Json(name = "line_height_dmm") val lineHeightTmm: Int?,
    @Json(name = "font_size") val fontSize: Int?,
    @Json(name = "line_height") val lineHeight: Int?,
    @Json(name = "color") val color: String?,
    @Json(name = "placeholder") val placeholder: List<KustomContentTextPlaceholder>?,
    @Json(name = "forced_content") val forcedContent: List<KustomContentTextPlaceholder>?,
    @Json(name = "interpolated_content") val interpolatedContent: String?,
    @Json(name = "asset_key") val assetKey: String?,
    @Json(name = "z_index") val zIndex: Int?,
    @Json(name = "font_key") val fontKey: String?,
    @Json(name = "conditions") val conditions: List<KustomCondition>?,
    @Json(name = "font_color_key") val fontColorKey: String?
)
