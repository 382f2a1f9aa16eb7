/*
 * Subscription usage state; pagesUsed out of totalPagesCount gives what is left, for example 3
 * used of 10 leaves 7 pages.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiSubscription(
    @SerializedName("valid_until")
    val validUntil: String,
    @SerializedName("total_pages_count")
    val totalPagesCount: Int,
    @SerializedName("pages_used")
    val pagesUsed: Int,
    @SerializedName("article_id")
    val articleId: String?
)
