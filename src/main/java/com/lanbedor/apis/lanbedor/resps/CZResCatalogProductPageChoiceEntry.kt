/*
 * Gson-mapped product page choice: a title, a product tag, optional default options, a
 * pages-per-line count and a price configuration.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZResCatalogProductPageChoiceEntry (
    val title: String,
    @SerializedName("product_tag")
    val productTag: String,
    @SerializedName("default_options")
    val defaultOptions: List<CZResCatalogProductPageOption>?,
    @SerializedName("pages_by_line")
    val kustomPagesByLine: Int?,
    @SerializedName("price_configuration")
    val priceConfiguration: CZResPriceConfiguration?
)
