/*
 * Value object pairing an article identifier with a content locale; equality compares both.
 */
package com.lanbedor.kustom.base

import androidx.annotation.Keep

import com.lanbedor.kustom.base.model.ContentLocale

@Keep
data class ArticleConfig(
        val articleId: String,
        val locale: ContentLocale
)
