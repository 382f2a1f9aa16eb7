/*
 * Describes one customizable page as received from the API, decoded by kotlinx.serialization into
 * a data class whose key, size and elements satisfy the SizableContainer contract.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so a JSON null decodes to null. Properties without
 * SerialName use their own name as the JSON key, while widthTmm and heightTmm are read from
 * width_dmm and height_dmm.
 */
@Serializable
data class ApiKustomPageDefinition(
    override val key: String?,
    @SerialName("width_dmm")
    override val widthTmm: Int?,
    @SerialName("height_dmm")
    override val heightTmm: Int?,
    override val elements: List<ApiKustomTemplateElement>?,
    val presentations: List<ApiKustomPagePresentationDefinition>?,
    @SerialName("shape_key")
    val shapeKey: String?,
    @SerialName("rotation_from_page_definition_key")
    val rotationFromPageDefinitionKey: String?,
    @SerialName("type")
    val displayType: String?,
    @SerialName("color_keys")
    val colorKeys: List<String>?,
    @SerialName("background_color_keys")
    val backgroundColorKeys: List<String>?,
    val conditions: List<ApiKustomCondition>?,
    @SerialName("filter_type")
    val filterType: String?,
    @SerialName("filter_type_key")
    val filterTypeKey: String?,
    @SerialName("filter_type_keys")
    val filterTypeKeys: List<String>?,
    val title: List<ApiKustomContentTextPlaceholder>?,
    @SerialName("category_key")
    val categoryKey: String?,
    @SerialName("tag_key")
    val tagKey: String?
) : SizableContainer
