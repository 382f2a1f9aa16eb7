/*
 * Describes one catalog product read from JSON: a required tag and name, optional category and
 * subcategory slugs, an optional CZResCatalogAsset image set and a plural page label.
 * isQuantityUpdatable stays nullable, while the out-of-stock and direct-to-cart flags default to
 * false.
 */
package com.lanbedor.apis.lanbedor.resps

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
public class CZResCatalogProduct(
    @SerializedName("tag") val tag: String,
    @SerializedName("category_slug") val category: String?,
    @SerializedName("sub_category_slug") val subcategory: String?,
    @SerializedName("name") val name: String,
    @SerializedName("product_image") val productImage: CZResCatalogAsset?,
    @SerializedName("kustom_page_name_plural") val kustomPageNamePlural: String?,
    @SerializedName("out_of_stock") val isOutOfStock: Boolean = false,
    @SerializedName("quantity_is_updatable") val isQuantityUpdatable: Boolean?,
    @SerializedName("direct_to_cart") val isDirectToCart: Boolean = false,
    @SerializedName("stat_product_group_tag") val statProductGroupTag: String? = null,
)
