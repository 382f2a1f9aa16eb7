// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.data.managers.product

/** A product a story shows, as the products endpoint gives it. */
data class STRProductItem(
    val productId: String,
    val title: String,
    val desc: String?,
    val price: Float,
    val salesPrice: Float?,
    val currency: String,
    val url: String?,
    val imageUrls: List<String>?,
    val variants: List<STRProductVariant> = emptyList(),
) {
    /** Same shown content: title, description, prices, images and variants (ids may differ). */
    fun isContentSame(other: STRProductItem?): Boolean =
        other != null && title == other.title && desc == other.desc && price == other.price &&
            salesPrice == other.salesPrice && imageUrls == other.imageUrls && variants == other.variants
}
