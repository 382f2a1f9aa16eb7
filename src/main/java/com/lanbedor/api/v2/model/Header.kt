package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Class that represent the header at the top of the screen
 */
@Keep
class Header(
    @SerializedName("text")
    val text: String?,
    @SerializedName("display_type")
    val displayType: String
)
