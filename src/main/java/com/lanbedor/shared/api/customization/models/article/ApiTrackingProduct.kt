/*
 * Carries nullable product, category and subcategory slugs, decoded by kotlinx.serialization from
 * snake_case JSON keys.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiTrackingProduct(
    val slug: String?,
    @SerialName("category_slug")
    val categorySlug: String?,
    @SerialName("sub_category_slug")
    val subcategorySlug: String?,
)
