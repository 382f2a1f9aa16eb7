/*
 * Holds a product's customization settings decoded from JSON: add-ons, switchable products, page
 * and column count limits, price, display labels, editor flags and nested additional-page
 * settings.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductConfig(
    @SerialName("addons") val addons: List<ApiAddon>?,
    @SerialName("switch_products") val switchProducts: List<ApiSwitchProduct>?,
    @SerialName("min_page_count") val minPageCount: Int?,
    @SerialName("max_page_count") val maxPageCount: Int?,
    @SerialName("page_addition_order") val pageAdditionOrder: String?,
    @SerialName("price") val price: ApiPrice?,
    @SerialName("display_title") val displayTitle: String?,
    @SerialName("display_format") val displayFormat: String?,
    @SerialName("display_page_name_singular") val displayPageNameSingular: String?,
    @SerialName("display_page_name_plural") val displayPageNamePlural: String?,
    @SerialName("min_column_count") val minColumnCount: Int?,
    @SerialName("max_column_count") val maxColumnCount: Int?,
    @SerialName("is_zoom_out_enabled") val isZoomOutEnabled: Boolean?,
    @SerialName("should_start_with_gallery") val shouldStartWithGallery: Boolean?,
    @SerialName("additional_page_config") val additionalPageConfig: ApiAdditionalPageConfig?
)
