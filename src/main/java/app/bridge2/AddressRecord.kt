package app.bridge2

import app.model.ArticleScreen
import app.model.SynchronizationState

/**
 * One article row as the stored-articles query reads it (columns id to directToCart, in that
 * order); [isLocked] is the row's directToCart flag.
 */
data class AddressRecord(
    val id: String,
    val productTag: String,
    val category: String?,
    val subCategory: String?,
    val updatedAt: Long,
    val kustomContentId: String?,
    val productTitle: String?,
    val productImageUrl: String?,
    val isOutOfStock: Boolean,
    val synchronizationState: SynchronizationState,
    val articleScreen: ArticleScreen?,
    val isLocked: Boolean,
)
