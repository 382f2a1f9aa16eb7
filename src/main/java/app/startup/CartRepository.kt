/*
 * Connects cart work across the remote API, local article storage and analytics. Remote calls go
 * through ArticleByIdLoader and CartLoader inside ApiHelpers.requestDefaultPayload, and each
 * payload is cast to its expected model. Storage writes use articleManager.articleStorage on the
 * IO dispatcher. Retrying an upload turns a stored article into launch parameters through the
 * application's payment gateway, then launches on the default dispatcher.
 */
package app.startup

import android.app.Application
import app.api3.ApiHelpers
import app.article.cache.ArticleListLoader
import app.article.cache.SyncStateUpdater
import app.article2.ArticleManager
import app.chatbot.ChatBotRepository
import mappers.toArticleModelForScreen
import app.model.ArticleScreen
import app.model.SynchronizationState
import app.session.ApiStateManager
import app.media.source.RemoteMedia
import app.resources3.launch
import analytics2.ArticleCartEvent
import analytics2.Tracker
import com.bumptech.glide.c_2
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.article.custo.TemplateArchivedException
import com.lanbedor.article.custo.TemplateRepository
import com.valnoro.polabox.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartRepository(
    val articleManager: ArticleManager,
    val chatBotRepository: ChatBotRepository,
) {

    /**
     * Adds the article to the cart remotely, then tracks a cart event built from the returned
     * article; the `as` cast throws if the payload has another type.
     */
    suspend fun synchronizeArticle(articleId: String) {
        val apiArticle = ApiHelpers.requestDefaultPayload { ArticleByIdLoader(articleId)() } as ApiArticle

        Tracker.track(
            ArticleCartEvent(
                c_2.trackingArticle(apiArticle),
                1,
            ),
        )
    }

    suspend fun loadCart(): ApiCart {
        val apiCart = ApiHelpers.requestDefaultPayload { CartLoader()() } as ApiCart
        // When the article list is null, nothing is written locally; otherwise each article
        // becomes a cart-screen model and is stored on the IO dispatcher, and the raw cart is
        // returned in both cases.
        apiCart.articles
            ?.map { it.toArticleModelForScreen(ArticleScreen.CART_SCREEN) }
            ?.let { articles ->
                withContext(Dispatchers.IO) {
                    ArticleListLoader(
                        articleManager.articleStorage,
                        articles,
                    )(this)
                }
            }

        return apiCart
    }

    /** Whether the stored session belongs to a signed-in user (a guest's does not). */
    fun isLoggedIn(): Boolean = ApiStateManager.session?.isUserLogged == true

    /**
     * Returns true once a single draft-screen article is found; an empty list gives false.
     */
    suspend fun hasDrafts(): Boolean =
        articleManager.getArticles(ArticleScreen.DRAFT_SCREEN).any()

    @Throws(TemplateArchivedException::class, TemplateRepository.DownloadTemplateException::class)
    suspend fun retryArticleUpload(
        context: Application,
        articleId: String,
        originArticles: Collection<*>,
    ) {
        // Throws IllegalArgumentException if no stored article has this id, before the gateway is
        // called.
        requireNotNull(articleManager.getArticleById(articleId))
            .let { article ->
                (context.applicationContext as App).paymentGateway.value
                    .loadArticle(article)
            }
            .let { launchParams ->
                withContext(Dispatchers.Default) {
                    // The cast is unchecked, so callers must pass only RemoteMedia elements.
                    @Suppress("UNCHECKED_CAST")
                    launch(
                        launchParams,
                        context,
                        originArticles as Collection<RemoteMedia>,
                    )
                }
            }
    }

    /**
     * Persists the state of one article on the IO dispatcher and suspends until the write
     * finishes.
     */
    suspend fun setSyncState(
        articleId: String,
        synchronizationState: SynchronizationState,
    ) {
        withContext(Dispatchers.IO) {
            SyncStateUpdater(
                articleManager.articleStorage,
                articleId,
                synchronizationState,
            )(this)
        }
    }
}
