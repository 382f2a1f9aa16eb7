package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represents a fentezo tile. */
@Keep
class Tile(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("background_color")
    val backgroundColor: Color?,
    @SerializedName("text_block_1")
    val textBlock1: List<TextBlock>?,
    @SerializedName("text_block_2")
    val textBlock2: List<TextBlock>?,
    @SerializedName("text_block_3")
    val textBlock3: List<TextBlock>?,
    @SerializedName("text_block_4")
    val textBlock4: List<TextBlock>?,
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("navigation_link")
    val link: NavigationLink?,
    @SerializedName("cta")
    val button: CallToAction?,
    @SerializedName("label")
    val label: Label?,
    @SerializedName("metadata_tmp")
    val metadata: MetaData?,
    @SerializedName("action")
    val action: Action?
)
