/*
 * Describes one catalog product page read from JSON, with @SerializedName mapping snake_case keys
 * to properties. The page holds a list of choices, each holding its own entries, and price, stock,
 * alert and preview flags appear at both levels.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

/**
 * choices is a var, so the list can be replaced after parsing.
 */
data class CZResCatalogProductPage(
    val id: Int,
    val tag: String?,
    @SerializedName("long_description") val longDescription: String,
    val description: String?,
    @SerializedName("tile_image") val tileImage: CZResCatalogAsset?,
    @SerializedName("slide_images") val slideImages: List<CZResCatalogAsset>?,
    val title: String?,
    @SerializedName("story_description") val storyDescription: String?,
    @SerializedName("style_tag") val styleTag: String?,
    @SerializedName("deeplink_tags") val deepLinkTags: List<String>,
    @SerializedName("choices_style_tag") val choicesStyleTag: String?,
    var choices: List<CZResCatalogProductPageChoice>,
    @SerializedName("label_card") val labelCard: CZResLabel?,
    @SerializedName("preview_description") val previewDescription: String?,
    val preview: Boolean = false,
    @SerializedName("price_configuration") val priceConfiguration: CZResPriceConfiguration?,
    @SerializedName("out_of_stock") val isOutOfStock: Boolean = false,
    @SerializedName("last_order_alert") val lastOrderAlert: Boolean = false
)
