/*
 * Gson model describing one customizable product. It holds identity, naming, price, page limits,
 * quantity increment, template revision and a set of optional flags.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their keys: category and subcategory read the slug keys, minPage
 * and maxPage read min_pages and max_pages, and templateId reads kustom_template_revision_id. In
 * the same way, pageByLine reads pages_by_line_app, zoomOutEnabled reads with_dezoom, nameSingular
 * and namePlural read the page_name keys. Only id, tag, name and price are non-null, and
 * ApiCustoList looks entries up by tag.
 */
@Keep
class ApiCustoInfo(
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "tag")
    val tag: String,
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "category_slug")
    val category: String?,
    @SerializedName(value = "sub_category_slug")
    val subcategory: String?,
    @SerializedName(value = "price")
    val price: OldApiAmount,
    @SerializedName(value = "characteristics")
    val characteristics: List<String>?,
    @SerializedName(value = "min_pages")
    val minPage: Int?,
    @SerializedName(value = "max_pages")
    val maxPage: Int?,
    @SerializedName(value = "quantity_increment")
    val quantityIncrement: Int?,
    @SerializedName(value = "kustom_version")
    val kustomVersion: Int?,
    @SerializedName(value = "kustom_template_revision_id")
    val templateId: String?,
    @SerializedName(value = "page_name_singular")
    val nameSingular: String?,
    @SerializedName(value = "page_name_plural")
    val namePlural: String?,
    @SerializedName(value = "pages_by_line_app")
    val pageByLine: Int?,
    @SerializedName(value = "with_dezoom")
    val zoomOutEnabled: Boolean?,
    @SerializedName(value = "direct_to_cart")
    val directToCart: Boolean?,
    @SerializedName(value = "product_switch_label")
    val productSwitchLabel: String?,
    @SerializedName(value = "kustom_autorun_gallery")
    val kustomAutorunGallery: Boolean?
)
