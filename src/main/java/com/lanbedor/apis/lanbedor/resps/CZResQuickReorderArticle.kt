/*
 * Quick-reorder article entry; every field is nullable, so callers must handle missing values.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResQuickReorderArticle (
    val id: Long?,
    val product_tag: String?,
    val product_name: String?,
    val thumbnail_url: String?,
    val product_image: CZQuickReorderAsset?
)
