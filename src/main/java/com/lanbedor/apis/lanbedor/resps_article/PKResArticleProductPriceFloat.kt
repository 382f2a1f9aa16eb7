/*
 * Price entry with a nullable Float price, a required name and tag, and an optional group tag.
 */
package com.lanbedor.apis.lanbedor.resps_article

data class PKResArticleProductPriceFloat(
    val price: Float?,
    val name: String,
    val tag: String,
    val groupTag: String?
)
