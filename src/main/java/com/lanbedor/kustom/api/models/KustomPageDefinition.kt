/*
 * Holds one page definition as decoded from JSON, with every property nullable so that absent keys
 * become null.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up KustomPageDefinitionJsonAdapter for this class. This
 * is a plain class rather than a data class, so equality is by identity. The width_dmm and
 * height_dmm keys are stored in widthTmm and heightTmm.
 */
@JsonClass(generateAdapter = true)
class KustomPageDefinition(
    @Json(name = "key") val key: String?,
    @Json(name = "elements") val elements: List<KustomTemplateElement>?,
    @Json(name = "presentations") val presentations: List<KustomPagePresentationDefinition>?,
    @Json(name = "width_mm") val widthMm: Int?,
    @Json(name = "height_mm") val heightMm: Int?,
    @Json(name = "width_dmm") val widthTmm: Int?,
    @Json(name = "height_dmm") val heightTmm: Int?,
    @Json(name = "shape_key") val shapeKey: String?,
    @Json(name = "rotation_from_page_definition_key") val rotationFromPageDefinitionKey: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "background_color_keys") val backgroundColorKeys: List<String>?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "conditions") val conditions: List<KustomCondition>?,
    @Json(name = "filter_type") val filterType: String?
)
