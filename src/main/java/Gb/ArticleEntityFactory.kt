/*
 * Builds an ArticleEntity from eleven column values, in the order the entity declares them, so it
 * can serve as a row-building function typed as Function11. The companion holds three separate
 * objects of this same class, so whichever one ArticleEntityMapper picks yields an identical
 * entity for identical input.
 */
package Gb

import app.model.ArticleScreen
import app.model.SynchronizationState

public class ArticleEntityFactory : Function11<Long, String, String?, String?, Long, String?, String?,
    Boolean, SynchronizationState, Boolean, ArticleScreen?, ArticleEntity> {
  /**
   * Passes each argument straight through by position, so the parameter order must match the
   * ArticleEntity constructor; swapping two String arguments would still compile but put data in
   * the wrong fields.
   */
  override fun invoke(
    id: Long,
    productTag: String,
    category: String?,
    subCategory: String?,
    updatedAt: Long,
    productTitle: String?,
    productImageUrl: String?,
    isOutOfStock: Boolean,
    synchronizationState: SynchronizationState,
    isEditable: Boolean,
    articleScreen: ArticleScreen?,
  ): ArticleEntity = ArticleEntity(
      id,
      productTag,
      category,
      subCategory,
      updatedAt,
      productTitle,
      productImageUrl,
      isOutOfStock,
      synchronizationState,
      isEditable,
      articleScreen
      )

  companion object {
    val variantZero: Function11<Long, String, String?, String?, Long, String?, String?,
        Boolean, SynchronizationState, Boolean, ArticleScreen?, ArticleEntity> =
        ArticleEntityFactory()

    val variantOne: Function11<Long, String, String?, String?, Long, String?, String?,
        Boolean, SynchronizationState, Boolean, ArticleScreen?, ArticleEntity> =
        ArticleEntityFactory()

    val variantTwo: Function11<Long, String, String?, String?, Long, String?, String?,
        Boolean, SynchronizationState, Boolean, ArticleScreen?, ArticleEntity> =
        ArticleEntityFactory()
  }
}
