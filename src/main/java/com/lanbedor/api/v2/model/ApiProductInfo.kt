/*
 * Holds a product's name and its images as one ApiImage; both may be null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiProductInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("product_images") val productImages: ApiImage?
)
