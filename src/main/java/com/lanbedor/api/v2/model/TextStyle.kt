package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represents the styles of a text block. */
@Keep
class TextStyle(
    @SerializedName("options")
    val options: List<String>
)
