package com.valnoro.polabox.article

import com.valnoro.polabox.datamodel.controllers.ArticleContent
import com.valnoro.polabox.editor.article.product.model.page.source.ArticlePageSource

/** A customization screen: it shows the pages ([content]) of the product [article]. */
interface CustoFragment {
    fun setArticle(article: ArticlePageSource, content: ArticleContent)
}
