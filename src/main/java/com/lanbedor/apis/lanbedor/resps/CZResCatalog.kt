/*
 * Gson response holding a catalog's category pages and products, read from JSON keys named by
 * shared constants.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZResCatalog(
    @SerializedName(CATALOG_CATEGORY_PAGES_FIELD)
    val mobileCategoryPages: List<CZResCatalogCategoryPage>,
    @SerializedName(CATALOG_PRODUCT_FIELD)
    val mobileProducts: List<CZResCatalogProduct>
)
