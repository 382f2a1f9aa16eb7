package app.article.cache

import Gb.ArticleEntity
import Gb.ArticleNotifier
import app.cash.sqldelight.TransactionWithoutReturn
import app.data.article.ArticleInsertQuery
import app.model.Article

/**
 * The transaction of [ArticleListLoader]: an article whose id is already stored gets its title,
 * image, stock and editable flags updated; any other article is inserted.
 */
class ArticleUpsert(
    private val articles: List<Any?>,
    private val stored: List<ArticleEntity>,
    private val queries: ArticleInsertQuery,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        for (item in articles) {
            val article = item as Article
            // A non-numeric id throws NumberFormatException and rolls the whole transaction back.
            val id = article.id.toLong()
            if (stored.any { it.id == id }) {
                queries.sqlDriver.execute(
                    -1149579877,
                    "UPDATE ArticleEntity\nSET productTitle = ?, productImageUrl = ?, isOutOfStock = ?, isEditable = ?\nWHERE id = ?",
                    5,
                ) {
                    bindString(0, article.productTitle)
                    bindString(1, article.productImageUrl)
                    bindBoolean(2, article.isOutOfStock)
                    bindBoolean(3, article.isEditable)
                    bindLong(4, id)
                }
                queries.requestOnce(-1149579877, ArticleNotifier.variantSix)
            } else {
                queries.insertArticle(
                    id, article.productTag, article.category, article.subCategory, article.updatedAt,
                    article.productTitle, article.productImageUrl, article.isOutOfStock,
                    article.synchronizationState, article.isEditable, article.articleScreen,
                )
            }
        }
    }
}
