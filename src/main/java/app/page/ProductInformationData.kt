package app.page

import app.options.UiOptions

data class ProductInformationData(
    val pages: String,
    val title: String,
    val format: String,
    val price: String,
    val showGalleryButton: Boolean,
    val uiOptions: UiOptions,
    val quantityMessage: String?,
    val warningPhotosCount: Int,
    val hasCover: Boolean
) : PageItem {

    /**
     * Every instance returns the same key, whatever its field values.
     */
    override fun getKey() = "ProductInformationData"
}
