/*
 * Gson maps JSON keys id and articles_count onto a nullable id and an article count.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ArticleCount(
        @SerializedName("id")
        val id: String?,
        @SerializedName("articles_count")
        val articlesCount: Int
)
