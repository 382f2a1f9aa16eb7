/*
 * One article in a request: a quantity, optional content and options, and a product tag serialized
 * as product_tag.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

data class PKArticle(val quantity: Int, val content: PKArticleContent?, val options: List<PKOptionParent>?, @SerializedName("product_tag") val productTag: String)
