/*
 * Holds article ID strings in two lists, one for cart and one for drafts, and both keys must be
 * present when decoding.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiArticleIdsByScreen(
    @SerialName("cart_article_ids")
    val cartArticleIds: List<String>,
    @SerialName("draft_article_ids")
    val draftArticleIds: List<String>,
)
