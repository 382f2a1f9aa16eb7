package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represent a section of the screen. */
@Keep
class Section(
    @SerializedName("display_type")
    val displayType: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: List<TextBlock>?,
    @SerializedName("description")
    val description: List<TextBlock>?,
    @SerializedName("background_color")
    val backgroundColor: Color?,
    @SerializedName("tile_slugs")
    val tileSlugs: List<String>,
    @SerializedName("cta")
    val button: CallToAction?
)
