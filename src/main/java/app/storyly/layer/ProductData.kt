package app.storyly.layer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The product a layer sells: its id in the products endpoint and the group of its variants. */
@Serializable
data class ProductData(
    @SerialName("product_id") val productId: String? = null,
    @SerialName("product_group_id") val productGroupId: String? = null,
)
