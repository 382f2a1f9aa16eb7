package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Class that represents a navigation link in a fentezo tile.
 * By example, it will enable to redirect to an URL
 */
@Keep
class NavigationLink(
    @SerializedName("type")
    val type: String,
    @SerializedName("link")
    val link: String
)
