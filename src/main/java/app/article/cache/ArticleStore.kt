package app.article.cache

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import app.data.article.ArticleInsertQuery
import app.db.adapter.ColumnAdapters
import app.model.Article
import app.model.ArticleScreen
import app.model.SynchronizationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ArticleStore(driver: SqlDriver) {
    @JvmField
    val database: ArticleInsertQuery

    init {
        // The adapters take each enum's full value array, so new enum constants need no change
        // here.
        val adapters = ColumnAdapters(
            EnumColumnAdapter<SynchronizationState>(),
            EnumColumnAdapter<ArticleScreen>(),
        )
        // class reference resolved before the database is created
        ArticleInsertQuery::class
        database = ArticleInsertQuery(driver, adapters, 0)
    }

    suspend fun insertArticle(article: Article): Unit = runStep(InsertArticleContinuation(this, article, null))

    suspend fun deleteArticle(articleId: String): Unit = runStep(DeleteArticleByIdContinuation(this, articleId, null))

    /** Deletes the rows of all [articleIds] in one transaction. */
    suspend fun deleteArticles(articleIds: List<String>): Unit = runStep(ReplaceArticlesTransaction(this, articleIds, null))

    /** Updates the stored rows of [articles] and inserts the others, in one transaction. */
    suspend fun updateAllArticles(articles: List<Article>): Unit = coroutineScope { ArticleListLoader(this@ArticleStore, articles)(this) }

    /** Writes every editable column of [article] back to its row. */
    suspend fun scheduleUpdate(article: Article): Unit = coroutineScope { ArticleUpdater(this@ArticleStore, article)(this) }

    suspend fun getArticleById(articleId: String): Article = runStep(GetArticleByIdContinuation(this, articleId, null))

    suspend fun getArticlesByScreen(screen: ArticleScreen?): List<Article> =
        runStep(GetArticlesByScreenContinuation(this, screen, null))

    suspend fun updateArticleScreen(articleId: String, screen: ArticleScreen?): Unit =
        runStep(UpdateArticleScreenContinuation(this, articleId, screen, null))

    // Each statement is a suspend lambda over a CoroutineScope, run in the caller's context.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> runStep(step: Function2<*, *, *>): T =
        coroutineScope { (step as suspend CoroutineScope.() -> T)(this) }
}
