/*
 * Gson response holding a background color and banners, kept by @Keep from shrinking.
 */
package com.lanbedor.apis.lanbedor.resps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CZResBannersKountries(
    @SerializedName("background_color")
    val backgroundColor: String?,
    val banners: List<Banner>?,
)
