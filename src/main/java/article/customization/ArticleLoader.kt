/*
 * Builds the launch parameters for editing a saved article. For the article's id it fetches, one
 * call after another, the template revision, the customization content and the article data. For
 * gift-card products it then replaces the config price with the article total. The opening flag is
 * set only when the article came from the cart screen.
 */
package article.customization

import api.MissingApiFieldMessage
import app.api3.SessionRepository
import app.article2.ArticleManager
import app.custo.launch.TemplateRepositoryImpl
import app.model.Article
import app.model.ArticleScreen
import app.model.OpeningType
import com.lanbedor.article.custo.TemplateArchivedException
import com.lanbedor.article.custo.TemplateRepository
import com.lanbedor.kustom.base.LaunchParams
import app.util2.AppUtils.buildLaunchParams
import app.util.requireNonNullOrThrow

class ArticleLoader(
    private val templateRepository: TemplateRepositoryImpl,
    private val articleManager: ArticleManager
) {
    @Throws(TemplateArchivedException::class, TemplateRepository.DownloadTemplateException::class)
    suspend fun loadArticle(article: Article): LaunchParams {
        val productId = article.id
        val kustomTemplatesRevision = templateRepository.getTemplate(productId)
        val kustomContent = SessionRepository.getApiService().customizationApi.getKustomContent(productId)
        val custoArticle = SessionRepository.getApiService().customizationApi.getArticle(productId)
        
        var updatedArticle = custoArticle
        
        val articleSlug = custoArticle.article?.product?.slug
        // The slug must be present before the supported-slug check.
        requireNonNullOrThrow(MissingApiFieldMessage, articleSlug)
        if (SUPPORTED_SLUGS.contains(articleSlug)) {
            val cents = custoArticle.article?.total?.cents
            requireNonNullOrThrow(MissingApiFieldMessage, cents)
            // When config or its price is absent these copies stay null, so the article comes out
            // unchanged. Cents are narrowed to Int here.
            val price = custoArticle.config?.price?.copy(cents = cents.toInt())
            val config = custoArticle.config?.copy(price = price)
            updatedArticle = custoArticle.copy(config = config)
        }
        
        // An article with no screen is treated as a draft, so its opening flag is false.
        val screen = article.articleScreen ?: ArticleScreen.DRAFT_SCREEN
        val opening = if (screen == ArticleScreen.CART_SCREEN) true else false
        
        return buildLaunchParams(
            productId,
            OpeningType.EDIT_FROM_DRAFT,
            kustomTemplatesRevision,
            kustomContent,
            opening,
            updatedArticle
        )
    }

    companion object {
        /** Products whose price the customer chooses (gift cards): their article total is the price. */
        private val SUPPORTED_SLUGS = setOf("gift-card")
    }
}
