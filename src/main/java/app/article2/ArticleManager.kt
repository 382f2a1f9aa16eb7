/*
 * ArticleManager keeps articles in the local ArticleStore in step with the backend reached through
 * SessionRepository. Creating an article calls the backend first and then stores the returned
 * model on the draft screen. Deleting calls the backend and then uploadArticle, which removes the
 * local row and files and binds UploadService. Store reads and writes run on Dispatchers.IO.
 * getArticleCounts and synchronizeArticles merge backend ids with locally stored articles whose
 * state is not SYNCHRONIZED.
 */
package app.article2

import analytics2.Tracker
import android.content.Context
import android.content.Intent
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.article.cache.ArticleStore
import app.model.Article
import app.model.ArticleCounts
import app.model.ArticleScreen
import app.model.ArticleScreen.CART_SCREEN
import app.model.ArticleScreen.DRAFT_SCREEN
import app.model.SynchronizationState
import app.model.SynchronizationState.SYNCHRONIZED
import app.auth.FotomAuthFactory
import app.photo2.FotomApi
import app.upload.service.GcpService
import app.upload.service.UploadBindingConnection
import com.bumptech.glide.toArticleInfo
import com.lanbedor.api.v2.model.ApiArticle
import com.bumptech.glide.toTrackedArticle
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.upload.service.UploadService
import dagger.hilt.android.qualifiers.ApplicationContext
import errors.ErrorHandler
import files.deleteArticleFiles
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import mappers.toArticleModelForScreen
import mappers.toDraftArticleModel
import requests.ArticleCreateRequest
import uploads.UploadCallback

/**
 * The application context is used to delete article files and to bind UploadService. The store is
 * public, so callers can also reach it directly.
 */
class ArticleManager @Inject constructor(
    @ApplicationContext private val context: Context,
    val articleStorage: ArticleStore
) {

    suspend fun createArticle(productTag: String, quantity: Int?): Int {
        val articleCreateRequest = ArticleCreateRequest(
            productTag = productTag,
            quantity = quantity
        )
        // The backend result is cast to ApiArticle. Any other payload type throws
        // ClassCastException before anything is stored or tracked.
        val createdArticle =
            ApiHelpers.requestPayload(
                Dispatchers.IO,
                { SessionRepository.apiService.identifiedApi.createArticle(articleCreateRequest) },
                { articleCreateRequest }
            ) as ApiArticle
        val createdArticleModel = createdArticle.toArticleModelForScreen(DRAFT_SCREEN)
        // The local insert happens only after the backend call succeeds. A failed request leaves
        // no local row and sends no tracking event.
        withContext(Dispatchers.IO) {
            articleStorage.insertArticle(createdArticleModel)
        }
        Tracker.trackArticle("article_created", createdArticle.toArticleInfo())
        return createdArticle.id.toInt()
    }

    /**
     * Local removal through uploadArticle runs only after the backend delete succeeds, or when an
     * InternalException has code CBE-7. Other InternalException codes are rethrown. Exceptions of
     * other types propagate and leave the local copy in place.
     */
    suspend fun deleteArticle(articleId: String) {
        try {
            val article = SessionRepository.apiService.backendApi.deleteArticle(articleId)
            uploadArticle(articleId)
            Tracker.trackArticle("article_deleted", article.toTrackedArticle())
        } catch (e: InternalException) {
            Logger.error("ArticleManager", "Error deleting the article $articleId", e)
            // The local copy is still removed when the backend answers with error code CBE-7
            when (e.errorCode) {
                "CBE-7" -> uploadArticle(articleId)
                else -> throw e
            }
        }
    }

    /**
     * The local row is removed on IO, and the files are deleted on the caller's context. Binding
     * with BIND_AUTO_CREATE creates UploadService if it is not running. Both service instances are
     * wrapped in lazy, so each is built only when the connection first reads it.
     */
    suspend fun uploadArticle(articleId: String) {
        withContext(Dispatchers.IO) {
            articleStorage.deleteArticle(articleId)
        }
        deleteArticleFiles(context, articleId)
        val serviceConnection = UploadBindingConnection(
            context = context,
            fotomService = lazy { FotomApi.createService("2024.9.2", FotomAuthFactory::createFotomAuth) },
            gcpService = lazy { GcpService() },
            callback = UploadCallback(articleId, 19)
        )
        context.bindService(
            Intent(context, UploadService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Unlike getArticles, this method logs the error and then rethrows it instead of returning a
     * fallback.
     */
    suspend fun getArticleById(articleId: String): Article? {
        return try {
            withContext(Dispatchers.IO) {
                articleStorage.getArticleById(articleId)
            }
        } catch (e: Exception) {
            Logger.error("ArticleManager", "Error getting article by articleId $articleId", e)
            throw e
        }
    }

    /**
     * Backend ids that also appear locally as unsynchronized are dropped, so no article is counted
     * twice. Example: backend drafts [a,b,c] and local unsynchronized drafts [c,d] give 2 + 2 = 4.
     * The exclusion list spans both screens. A failed backend call propagates, while a failed
     * local read counts as empty.
     */
    suspend fun getArticleCounts(): ArticleCounts {
        val articleIdsByScreen =
            SessionRepository.apiService.backendApi.getArticlesIdsByScreen()
        val draftArticlesLocal = getArticles(DRAFT_SCREEN)
        val cartArticlesLocal = getArticles(CART_SCREEN)
        val nonSynchronizedDraftArticlesIds = draftArticlesLocal
            .filter { it.synchronizationState != SynchronizationState.SYNCHRONIZED }
            .map { it.id }
        val nonSynchronizedCartArticleIds = cartArticlesLocal
            .filter { it.synchronizationState != SynchronizationState.SYNCHRONIZED }
            .map { it.id }
        val localNonSynchronizedArticles =
            nonSynchronizedDraftArticlesIds + nonSynchronizedCartArticleIds
        val backendCartArticlesCount = articleIdsByScreen.cartArticleIds
            .filter { it !in localNonSynchronizedArticles }.count()
        val backendDraftArticlesCount = articleIdsByScreen.draftArticleIds
            .filter { it !in localNonSynchronizedArticles }.count()
        return ArticleCounts(
            draftArticlesCount = backendDraftArticlesCount + nonSynchronizedDraftArticlesIds.size,
            cartArticlesCount = backendCartArticlesCount + nonSynchronizedCartArticleIds.size
        )
    }

    /**
     * A store failure is logged and returns an empty list, so callers cannot tell it apart from
     * having no articles.
     */
    suspend fun getArticles(screen: ArticleScreen): List<Article> {
        return try {
            withContext(Dispatchers.IO) {
                articleStorage.getArticlesByScreen(screen)
            }
        } catch (e: Exception) {
            Logger.error("ArticleManager", "Error getting articles", e)
            emptyList()
        }
    }

    /**
     * Only local drafts marked SYNCHRONIZED that are missing from the backend are deleted, so
     * unsynchronized local articles survive. Example: local synchronized [1,2], unsynchronized
     * [3], backend [2,4] → delete 1 and keep 3. After any error, the current local drafts are
     * still returned.
     */
    suspend fun synchronizeArticles(): List<Article> {
        try {
            val backendArticles =
                SessionRepository.apiService.backendApi.getArticles()
            val backendArticlesModels = backendArticles
                .map { it.toDraftArticleModel() }
            val localArticles = getArticles(DRAFT_SCREEN)
            val synchronizedLocalArticlesIds = localArticles
                .filter { it.synchronizationState == SYNCHRONIZED }
                .map { it.id }
            val backendArticlesIds = backendArticlesModels.map { it.id }
            val articlesToDeleteIds =
                synchronizedLocalArticlesIds.filter { it !in backendArticlesIds }
            if (articlesToDeleteIds.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    articleStorage.deleteArticles(articlesToDeleteIds)
                }
            }
            withContext(Dispatchers.IO) {
                articleStorage.updateAllArticles(backendArticlesModels)
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
        return getArticles(DRAFT_SCREEN)
    }

    /**
     * The backend is called only when an article moves to DRAFT_SCREEN. If that call fails, the
     * method returns early and the local screen stays unchanged. All errors go to ErrorHandler
     * instead of reaching the caller.
     */
    suspend fun setArticleScreen(articleId: String, screen: ArticleScreen) {
        try {
            if (screen == DRAFT_SCREEN) {
                ApiHelpers.requestDefaultPayload { SessionRepository.apiService.identifiedApi.removeArticleFromCart(articleId) }
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
            return
        }
        try {
            withContext(Dispatchers.IO) {
                articleStorage.updateArticleScreen(articleId, screen)
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
    }
}
