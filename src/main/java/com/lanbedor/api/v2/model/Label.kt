package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represents a label in a fentezo tile. */
@Keep
class Label(
    @SerializedName("label_type")
    val type: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("color")
    val backgroundColor: Color
)
