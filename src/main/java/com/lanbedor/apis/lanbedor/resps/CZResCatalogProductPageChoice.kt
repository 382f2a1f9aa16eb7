/*
 * Describes one selectable choice on a product page, holding its list of entries plus its own
 * price configuration and stock, alert and preview flags.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

/**
 * Unlike the page's Int id, id here is a nullable String; entries is a var, so the list can be
 * replaced after parsing.
 */
data class CZResCatalogProductPageChoice(
    val title: String?,
    val description: String,
    @SerializedName("tile_image") val tileImage: CZResCatalogAsset?,
    @SerializedName("entries_style_tag") val entriesStyleTag: String?,
    @SerializedName("entries_title") val entriesTitle: String?,
    @SerializedName("entries_description") val entriesDescription: String?,
    var entries: List<CZResCatalogProductPageChoiceEntry>,
    @SerializedName("supersede_product_page_choice_id") val supersedeProductPageChoiceId: String?,
    val id: String?,
    val preview: Boolean = false,
    @SerializedName("price_configuration") val priceConfiguration: CZResPriceConfiguration?,
    @SerializedName("out_of_stock") val isOutOfStock: Boolean = false,
    @SerializedName("last_order_alert") val lastOrderAlert: Boolean = false
)
