/*
 * Describes one article with its quantity, extra options, product, total, selected content, page
 * limits and device tag; only id, counts, page limits and the two arrays have defaults, so every
 * other field must be supplied.
 */
package com.lanbedor.apis.lanbedor.resps

data class PKResArticle(
        val id: Long = 0,
        val quantity: Int = 0,
        val additional_options: Array<PKResArticleOption>? = null,
        val product: CZResCatalogProduct,
        val total: PKResAmounts,
        val selection_content: Array<String>? = null,
        val min_pages: Int = 0,
        val max_pages: Int = 0,
        val recovered: Boolean,
        val gift: Boolean,
        val content_device_tag: CZContentDeviceTag,
        val kustom_user_token: String,
        val kustom_content_ref: String){

    /**
     * Constant names are lowercase, so name-based lookup needs exactly iphone, android or web_app.
     */
    enum class CZContentDeviceTag {
        iphone,
        android,
        web_app,
    }
}
