package mappers

import app.model.Article
import app.model.ArticleScreen
import app.model.SynchronizationState
import com.lanbedor.api.v2.model.ApiArticle
import java.time.OffsetDateTime

/**
 * A shop article as the store keeps it on [screen]: it has just come from the back end, so it is
 * synchronized; a direct-to-cart product has no customization to edit.
 */
fun ApiArticle.toArticleModelForScreen(screen: ArticleScreen): Article = Article(
    id = id,
    productTag = product.tag,
    category = product.category,
    subCategory = product.subcategory,
    updatedAt = System.currentTimeMillis(),
    productTitle = title ?: product.name,
    productImageUrl = customerImageUrl ?: product.productImage?.let { it.large ?: it.medium ?: it.small },
    isOutOfStock = product.isOutOfStock,
    synchronizationState = SynchronizationState.SYNCHRONIZED,
    articleScreen = screen,
    isEditable = !product.isDirectToCart,
)

/**
 * A customization draft of the back end as the store keeps it: synchronized, on the drafts
 * screen, dated by its ISO-8601 updated_at (0 without one). A product that bypasses the
 * customization is not editable.
 */
fun com.lanbedor.shared.api.customization.models.article.ApiArticle.toDraftArticleModel(): Article = Article(
    id = requireNotNull(id) { "Draft article without id" }.toString(),
    productTag = product?.slug.orEmpty(),
    category = product?.tracking?.categorySlug,
    subCategory = product?.tracking?.subcategorySlug,
    updatedAt = updatedAt?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() } ?: 0L,
    productTitle = title.orEmpty(),
    productImageUrl = imageUrl,
    isOutOfStock = product?.isOutOfStock ?: false,
    synchronizationState = SynchronizationState.SYNCHRONIZED,
    articleScreen = ArticleScreen.DRAFT_SCREEN,
    isEditable = product?.shouldBypassCustomization != true,
)
