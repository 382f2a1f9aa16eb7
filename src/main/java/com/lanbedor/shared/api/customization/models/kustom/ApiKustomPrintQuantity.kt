/*
 * Serializable pairing of a page key, read from JSON page_key, with an integer print quantity.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomPrintQuantity(
    @SerialName("page_key")
    val pageKey: String,
    val quantity: Int
)
