/*
 * Gson model of one catalog category page with display tags, optional imagery and labels, and its
 * product pages.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

/**
 * productPages is the only var, so the page list can be swapped after parsing; preview falls back
 * to false when Kotlin code calls the constructor without it.
 */
data class CZResCatalogCategoryPage(
    val id: Int,
    @SerializedName("assets_tag")
    val assetsTag: String?,
    @SerializedName("tile_image")
    val tileImage: CZResCatalogAsset?,
    val title: String,
    @SerializedName("behavior_tag")
    val behaviorTag: String?,
    @SerializedName("style_tag")
    val styleTag: String?,
    @SerializedName("deeplink_tags")
    val deepLinkTags: List<String>,
    @SerializedName("choices_style_tag")
    val choicesStyleTag: String?,
    val description: String?,
    @SerializedName("label_card")
    val labelCard: CZResLabel?,
    @SerializedName("collection_image")
    val collectionImage: CZCollectionImg?,
    @SerializedName("product_pages")
    var productPages: List<CZResCatalogProductPage>,
    val preview: Boolean = false,
)
