package com.valnoro.polabox.editor.article.product.model.page.source

import com.valnoro.polabox.datamodel.entity.article.ArticlePage

/** A product whose article is made of pages: it makes a new, empty page of its kind. */
fun interface ArticlePageSource {
    fun createPage(pageId: Int): ArticlePage
}
