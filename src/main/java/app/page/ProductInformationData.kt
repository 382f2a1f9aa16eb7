/*
 * Page item carrying product summary values: pages, title, format, price, gallery-button flag,
 * options, photo warnings and cover flag.
 */
package app.page

import kotlinx.collections.immutable.ImmutableList

data class ProductInformationData(
    val pages: String,
    val title: String,
    val format: String,
    val price: String,
    val showGalleryButton: Boolean,
    val uiOptions: ImmutableList<*>,
    val quantityMessage: String?,
    val warningPhotosCount: Int,
    val hasCover: Boolean
) : PageItem {

    /**
     * Constant key, so every instance reports the same key.
     */
    override val key: String
        get() = "ProductInformationData"
}
