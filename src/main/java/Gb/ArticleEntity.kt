/*
 * Holds one article row as read back from the database, with nullable columns kept nullable and
 * sync state and screen held as enums.
 */
package Gb

import app.model.ArticleScreen
import app.model.SynchronizationState

public data class ArticleEntity(
  public val id: Long,
  public val productTag: String,
  public val category: String?,
  public val subCategory: String?,
  public val updatedAt: Long,
  public val productTitle: String?,
  public val productImageUrl: String?,
  public val isOutOfStock: Boolean,
  public val synchronizationState: SynchronizationState,
  public val isEditable: Boolean,
  public val articleScreen: ArticleScreen?,
)
