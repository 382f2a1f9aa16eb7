/*
 * Wraps an ordered product's image, holding its URLs from the public_urls key.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiOrderAsset(
    @SerializedName("public_urls")
    val urls: ApiPublicUrls?
)
