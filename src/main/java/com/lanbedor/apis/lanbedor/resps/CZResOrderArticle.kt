/*
 * One ordered article with quantity, product name and tag, and an optional image; every field may
 * be null.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResOrderArticle(
    val id: Long?,
    val quantity: Int?,
    val product_name: String?,
    val cross_platform_recoverable: Boolean?,
    val product_tag: String?,
    val product_image: CZResOrderAsset?
)
