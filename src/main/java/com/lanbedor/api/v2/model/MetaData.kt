package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Class that represents the metadata.
 * Contains delivery time and product list informations
 */
@Keep
class MetaData(
    @SerializedName("delivery_days_range")
    val deliveryRange: List<Int>,
    @SerializedName("kind")
    val type: String,
    @SerializedName("products")
    val products: List<Product>
)
