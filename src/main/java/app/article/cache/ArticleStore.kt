package app.article.cache

import a4.h_2
import app.common.ColumnAdapters
import app.data.article.ArticleInsertQuery
import app.document.DocumentRenderer
import app.model.ArticleScreen
import app.model.SynchronizationState

class ArticleStore(driver: h_2) {
    val database: ArticleInsertQuery

    init {
        // The adapters take each enum's full value array, so new enum constants need no change
        // here.
        val adapters = ColumnAdapters(
            15,
            DocumentRenderer(SynchronizationState.values()),
            DocumentRenderer(ArticleScreen.values()),
        )
        // class reference resolved before the database is created
        ArticleInsertQuery::class
        database = ArticleInsertQuery(driver, adapters, 0)
    }
}
