/*
 * Option payload with a nullable value string and an Int quantity that defaults to zero.
 */
package com.lanbedor.apis.lanbedor.resps_article

data class CZResArticleOption(
    val value: String? = null,
    val quantity: Int = 0
)
