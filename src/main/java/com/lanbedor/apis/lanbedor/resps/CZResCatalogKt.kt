/*
 * Holds the JSON key names used by CZResCatalog's SerializedName annotations.
 */
@file:JvmName("CZResCatalogKt")

package com.lanbedor.apis.lanbedor.resps

const val CATALOG_CATEGORY_PAGES_FIELD = "mobile_category_pages"
const val CATALOG_PRODUCT_FIELD = "mobile_products"
