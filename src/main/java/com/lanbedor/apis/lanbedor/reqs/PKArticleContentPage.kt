/*
 * Describes one article page as optional photos, texts, template, type and untyped options, every
 * field defaulting to null.
 */
package com.lanbedor.apis.lanbedor.reqs

data class PKArticleContentPage(val photos: List<CZPagePhoto>? = null,
                                val texts: List<CZPageText>? = null,
                                val template: String? = null,
                                val type: String? = null,
                                val options : Any? = null)
