package app.article.cache

import Gb.ArticleNotifier
import app.cash.sqldelight.TransactionWithoutReturn

/**
 * A step run inside one store transaction. Kind 0, the one the store uses, deletes the rows of
 * the article ids in [articles]; a non-numeric id throws NumberFormatException and rolls the
 * whole transaction back.
 */
class ArticleStoreAction(
    val kind: Int,
    private val articles: List<*>,
    private val store: ArticleStore,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        val queries = store.database.articleEntityQueries
        for (idText in articles) {
            val articleId = (idText as String).toLong()
            queries.sqlDriver.execute(-1826566880, "DELETE FROM ArticleEntity\nWHERE id = ?", 1) {
                bindLong(0, articleId)
            }
            queries.requestOnce(-1826566880, ArticleNotifier.variantZero)
        }
    }
}
