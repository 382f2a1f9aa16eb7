/*
 * Holds one template element as decoded with kotlinx.serialization. Child elements of the same
 * type sit in elements, so a whole template decodes as a tree of any depth. Every property is
 * nullable, so the input may give null for any field.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four override properties are what SizableContainer requires. Serial names ending in _dmm are
 * read into properties ending in Tmm, so Kotlin code must use the property names, not the JSON
 * keys. placeholder, forcedContent and preFilledText share the item type
 * ApiKustomContentTextPlaceholder.
 */
@Serializable
data class ApiKustomTemplateElement(
  override val key: String?,
  @SerialName("width_dmm") override val widthTmm: Int?,
  @SerialName("height_dmm") override val heightTmm: Int?,
  override val elements: List<ApiKustomTemplateElement>?,
  val type: String?,
  @SerialName("x_dmm") val xTmm: Int?,
  @SerialName("y_dmm") val yTmm: Int?,
  @SerialName("anchor_page") val anchorPage: List<String>?,
  @SerialName("anchor_element") val anchorElement: List<String>?,
  @SerialName("anchor_self") val anchorSelf: List<String>?,
  @SerialName("shape_key") val shapeKey: String?,
  @SerialName("apparent_shape_key") val apparentShapeKey: String?,
  @SerialName("text_align") val textAlign: List<String>?,
  @SerialName("text_orientation") val textOrientation: Int?,
  @SerialName("font_size_dmm") val fontSizeTmm: Int?,
  @SerialName("line_height_dmm") val lineHeightTmm: Int?,
  val color: String?,
  val placeholder: List<ApiKustomContentTextPlaceholder>?,
  @SerialName("placeholder_asset_key") val placeholderAssetKey: String?,
  @SerialName("forced_content") val forcedContent: List<ApiKustomContentTextPlaceholder>?,
  @SerialName("pre_filled_text") val preFilledText: List<ApiKustomContentTextPlaceholder>?,
  @SerialName("interpolated_content") val interpolatedContent: String?,
  @SerialName("asset_key") val assetKey: String?,
  @SerialName("z_index") val zIndex: Int?,
  @SerialName("font_key") val fontKey: String?,
  val conditions: List<ApiKustomCondition>?,
  @SerialName("font_color_key") val fontColorKey: String?,
  @SerialName("date_definition_key") val dateDefinitionKey: String?,
  val order: Int?,
  @SerialName("content_type") val contentType: String?,
  @SerialName("font_keys") val fontKeys: List<String>?,
  @SerialName("cell_color_keys") val cellColorKeys: List<String>?,
  @SerialName("tint_color_key") val tintColorKey: String?,
) : SizableContainer
