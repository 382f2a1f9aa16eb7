/*
 * An article: id, product tag and title, update time, stock, sync and edit state, plus optional
 * categories, image and screen.
 */
package app.model

data class Article(val id: String, val productTag: String, val category: String?, val subCategory :String?, val updatedAt: Long, val productTitle: String,
                   val productImageUrl: String?, val isOutOfStock: Boolean, val  synchronizationState: SynchronizationState,
                   val articleScreen: ArticleScreen?, val isEditable: Boolean)
