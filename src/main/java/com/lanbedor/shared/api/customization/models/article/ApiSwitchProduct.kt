/*
 * Product entry decoded by kotlinx.serialization, where SerialName maps snake_case JSON keys to
 * camelCase properties; every property is nullable, including the nested price and page config, so
 * consumers must handle null for each.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSwitchProduct(
    val slug: String?,
    @SerialName("display_title")
    val displayTitle: String?,
    @SerialName("display_format")
    val displayFormat: String?,
    @SerialName("image_url")
    val imageUrl: String?,
    val price: ApiPrice?,
    @SerialName("additional_page_config")
    val additionalPageConfig: ApiAdditionalPageConfig?
)
