/*
 * Describes one template element as Gson reads it from JSON, with each property bound to a
 * snake_case key through @SerializedName, so Kotlin names can change while the quoted key strings
 * must stay as they are. The elements list holds further instances of the same class, so one
 * parsed element can be the root of a whole nested tree. Four properties override TemplateElement,
 * which lets code typed against that interface walk the tree.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ti.TemplateElement

@Keep
data class KustomTemplateElement(

    @SerializedName("key")
    override val key: String?,

    @SerializedName("width_dmm")
    override val widthTmm: Int?,

    @SerializedName("height_dmm")
    override val heightTmm: Int?,

    @SerializedName("elements")
    override val elements: List<KustomTemplateElement>?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("x_dmm")
    val xTmm: Int?,

    @SerializedName("y_dmm")
    val yTmm: Int?,

    @SerializedName("anchor_page")
    val anchorPage: List<String>?,

    @SerializedName("anchor_element")
    val anchorElement: List<String>?,

    @SerializedName("anchor_self")
    val anchorSelf: List<String>?,

    @SerializedName("shape_key")
    val shapeKey: String?,

    @SerializedName("apparent_shape_key")
    val apparentShapeKey: String?,

    @SerializedName("text_align")
    val textAlign: List<String>?,

    @SerializedName("text_orientation")
    val textOrientation: Int?,

    @SerializedName("font_size_dmm")
    val fontSizeTmm: Int?,

    @SerializedName("line_height_dmm")
    val lineHeightTmm: Int?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("placeholder")
    val placeholder: List<KustomContentTextPlaceholder>?,

    @SerializedName("placeholder_asset_key")
    val placeholderAssetKey: String?,

    @SerializedName("forced_content")
    val forcedContent: List<KustomContentTextPlaceholder>?,

    @SerializedName("pre_filled_text")
    val preFilledText: List<KustomContentTextPlaceholder>?,

    @SerializedName("interpolated_content")
    val interpolatedContent: String?,

    @SerializedName("asset_key")
    val assetKey: String?,

    @SerializedName("z_index")
    val zIndex: Int?,

    @SerializedName("font_key")
    val fontKey: String?,

    @SerializedName("conditions")
    val conditions: List<KustomCondition>?,

    @SerializedName("font_color_key")
    val fontColorKey: String?,

    @SerializedName("date_definition_key")
    val dateDefinitionKey: String?,

    @SerializedName("order")
    val order: Int?,

    @SerializedName("content_type")
    val contentType: String?,

    @SerializedName("font_keys")
    val fontKeys: List<String>?,

    @SerializedName("cell_color_keys")
    val cellColorKeys: List<String>?,

    @SerializedName("tint_color_key")
    val tintColorKey: String?

): TemplateElement
