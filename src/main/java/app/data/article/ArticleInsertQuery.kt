package app.data.article

import Gb.ArticleInsertBinder
import Gb.ArticleNotifier
import app.db.adapter.ColumnAdapters
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.model.ArticleScreen
import app.model.SynchronizationState

public class ArticleInsertQuery(
  driver: SqlDriver,
  adapters: ColumnAdapters,
  mode: Int
) : TransacterImpl(driver) {
    // Mode 1 holds the adapters; any other mode holds a nested instance built in mode 1.
    public val delegate: Any = when (mode) {
        // Only mode 1 stores the adapters, so construction nests at most one level deep.
        1 -> adapters
        else -> ArticleInsertQuery(driver, adapters, 1)
    }

    /** The entity queries: a database (mode 0) hands on its nested mode-1 instance. */
    @JvmField
    public val articleEntityQueries: ArticleInsertQuery = delegate as? ArticleInsertQuery ?: this

    /** The column adapters that the binders and the row mapper encode the enum columns with. */
    public val adapters: ColumnAdapters get() = articleEntityQueries.delegate as ColumnAdapters

    /** The driver, for the store's statements that run outside this class. */
    public val sqlDriver: SqlDriver get() = driver

    /** Tells the listeners of the tables that [tables] names that statement [identifier] changed them. */
    public fun requestOnce(identifier: Int, tables: ((String) -> Unit) -> Unit): Unit =
        notifyQueries(identifier, tables)

    /**
     * The eleven arguments bind in the column list's order, and id may be null. The binder also
     * receives this query.
     */
    public fun insertArticle(
        id:Long?,
        productTag:String,
        category:String?,
        subCategory:String?,
        updatedAt:Long,
        productTitle:String?,
        productImageUrl:String?,
        isOutOfStock:Boolean,
        synchronizationState:SynchronizationState,
        isEditable:Boolean,
        articleScreen:ArticleScreen?
    ) {driver.execute(-1647111602,
        """
        |INSERT INTO ArticleEntity(id, productTag, category, subCategory, updatedAt, productTitle, productImageUrl, isOutOfStock, synchronizationState, isEditable, articleScreen)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11, ArticleInsertBinder(
        id,
        productTag,
        category,
        subCategory,
        updatedAt,
        productTitle,
        productImageUrl,
        isOutOfStock,
        this,
        synchronizationState,
        isEditable,
        articleScreen)
        )
      // Uses the same identifier as the execute call above, so the two must change together.
      requestOnce(-1647111602, ArticleNotifier.variantFour)}
}
