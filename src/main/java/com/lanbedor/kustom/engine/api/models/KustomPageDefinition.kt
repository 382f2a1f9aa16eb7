/*
 * Holds one page definition read from JSON, with each @Json name mapping a snake_case key onto a
 * nullable property, so a missing key leaves null. Four properties override members of the
 * interface imported as PageDefinition. Because it is a plain class, it gets no generated equals,
 * hashCode or copy.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import tree.TemplateElementNode as PageDefinition

@JsonClass(generateAdapter = true)
class KustomPageDefinition(
  @Json(name = "key") override val key: String?,
  @Json(name = "width_dmm") override val widthTmm: Int?,
  @Json(name = "height_dmm") override val heightTmm: Int?,
  @Json(name = "elements") override val elements: List<KustomTemplateElement?>?,
  @Json(name = "presentations") val presentations: List<KustomPagePresentationDefinition?>?,
  @Json(name = "shape_key") val shapeKey: String?,
  @Json(name = "rotation_from_page_definition_key") val rotationFromPageDefinitionKey: String?,
  @Json(name = "type") val type: String?,
  @Json(name = "background_color_keys") val backgroundColorKeys: List<String?>?,
  @Json(name = "background_color") val backgroundColor: String?,
  @Json(name = "conditions") val conditions: List<KustomCondition?>?,
  @Json(name = "filter_type") val filterType: String?,
  @Json(name = "title") val title: List<KustomContentTextPlaceholder?>?
) : PageDefinition
