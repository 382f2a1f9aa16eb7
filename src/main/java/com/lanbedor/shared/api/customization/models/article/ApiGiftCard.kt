/*
 * Serializable gift card model whose only field is a nullable price.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.Serializable

@Serializable
data class ApiGiftCard(
    val price: ApiPrice?,
)
