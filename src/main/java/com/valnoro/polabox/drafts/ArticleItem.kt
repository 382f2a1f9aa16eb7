package com.valnoro.polabox.drafts

import app.model.Article

/** One draft of the drafts list. */
interface ArticleItem {
    val article: Article

    val id: String
        get() = article.id
}
