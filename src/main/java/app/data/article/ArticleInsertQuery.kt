package app.data.article

import Gb.ArticleInsertBinder
import Gb.ArticleNotifier
import app.db.adapter.ColumnAdapters
import app.db.driver.AddressViewModel
import typography.TypefaceHolder
import app.model.ArticleScreen
import app.model.SynchronizationState

public class ArticleInsertQuery(
  driver: AddressViewModel,
  adapters: ColumnAdapters,
  mode: Int
) : TypefaceHolder(driver,6) {
    // Mode 1 holds the adapters; any other mode holds a nested instance built in mode 1.
    public val delegate: Any = when (mode) {
        // Only mode 1 stores the adapters, so construction nests at most one level deep.
        1 -> adapters
        else -> ArticleInsertQuery(driver, adapters, 1)
    }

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
    ) {(driver as AddressViewModel).execute(-1647111602,
        """
        |INSERT INTO ArticleEntity(id, productTag, category, subCategory, updatedAt, productTitle, productImageUrl, isOutOfStock, synchronizationState, isEditable, articleScreen)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), ArticleInsertBinder(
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
