/*
 * Models one article decoded from snake_case JSON keys, with its price total, selected addons,
 * product, gift card and quantity.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so a JSON null decodes without error, and the memory_box key fills
 * torraVel.
 */
@Serializable
data class ApiArticle(
    val id: Int?,
    val title: String?,
    @SerialName("image_url")
    val imageUrl: String?,
    val total: ApiPrice?,
    @SerialName("selected_addons")
    val selectedAddons: List<ApiAddon>?,
    val product: ApiProduct?,
    @SerialName("memory_box")
    val torraVel: ApiTorraVel?,
    @SerialName("gift_card")
    val giftCard: ApiGiftCard?,
    val quantity: Int?,
    @SerialName("updated_at")
    val updatedAt: String?,
)
