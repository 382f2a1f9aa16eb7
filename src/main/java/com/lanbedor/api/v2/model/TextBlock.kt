package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represents a the text block of a fentezo tile. */
@Keep
class TextBlock(
    @SerializedName("text")
    val text: String,
    @SerializedName("style")
    val style: TextStyle?
)
