package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represent an element on the product list. */
@Keep
class Product(
    @SerializedName("tag")
    val productTag: String,
    @SerializedName("kustom_version")
    val version: Int?,
    @SerializedName("availability")
    val availability: String
)
