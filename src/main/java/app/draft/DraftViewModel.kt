package app.draft

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.article.cache.SyncStateUpdater
import app.article2.ArticleManager
import app.chatbot.ChatBotRepository
import app.model.Article
import app.model.ArticleScreen
import app.model.SynchronizationState
import chatbot.CartType
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.upload.UploadState
import com.valnoro.polabox.drafts.ArticleItem
import errors.ErrorHandler
import com.valnoro.polabox.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drafts tab: the saved creations of the article store, kept in [state], and the one-off actions
 * the drafts screens react to, sent on [eventFlow].
 */
class DraftViewModel(
    application: Application?,
    val articleManager: ArticleManager,
    private val chatBotRepository: ChatBotRepository,
) : AndroidViewModel(requireNotNull(application)) {

    val state = MutableStateFlow(
        DraftScreen(
            isLoading = true,
            isArticleDeleted = false,
            isRefreshing = false,
            draftState = DraftsLoaded(emptyList()),
            isChatBotActivated = false,
            dialogState = DraftDialogState.None,
        )
    )

    /** Every collector (the tab and its sheets) sees every event; each handles its own kinds. */
    val eventFlow: SharedFlow<DraftUiEvent> = MutableSharedFlow(extraBufferCapacity = 16)

    /** The activity whose draft count is reloaded after a sync or a delete. */
    var articleStore: Any? = null

    /** The upload client bound by the drafts tab, while it is resumed. */
    var uploadClient: Any? = null

    /** The last upload state the upload client gave; its failed medias make the upload errors shown. */
    var uploadState: UploadState? = null

    fun sendAction(event: DraftUiEvent) {
        (eventFlow as MutableSharedFlow<DraftUiEvent>).tryEmit(event)
    }

    fun showLoading() = state.update { it.copy(isLoading = true) }

    fun hideLoading() = state.update { it.copy(isLoading = false) }

    fun clearError() = state.update { it.copy(dialogState = DraftDialogState.None, isLoading = false, isRefreshing = false) }

    /** Shows the error message of [throwable], or [errorMessage] when it has none for the user. */
    fun reportError(throwable: Throwable, errorMessage: Int) {
        ErrorHandler.handleError(throwable, errorMessage) { message ->
            state.update { it.copy(dialogState = DraftDialogState.Error(message), isLoading = false, isRefreshing = false) }
        }
    }

    /** Reads the drafts kept in the article store and shows them. */
    suspend fun refreshState() {
        val articles = articleManager.getArticles(ArticleScreen.DRAFT_SCREEN)
        val chatBotActivated = chatBotRepository.isEnabled(CartType.CART)
        state.update {
            it.copy(
                draftState = DraftsLoaded(articles.sortedByDescending(Article::updatedAt).map(::toItem)),
                isChatBotActivated = chatBotActivated,
                isLoading = false,
            )
        }
    }

    /** Pull to refresh: syncs the drafts with the back end, then reloads them. */
    fun refresh() {
        state.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            try {
                CompleteCoroutine(this@DraftViewModel, null).invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reportError(e, R.string.draft_sync_error)
            }
        }
    }

    fun deleteArticle(articleId: String) {
        viewModelScope.launch { LoadPageCoroutine(this@DraftViewModel, articleId).invoke() }
    }

    /** Writes [status] for [article] in the article store, then shows the drafts again. */
    suspend fun updateArticleStatus(article: Article, status: SynchronizationState) {
        withContext(Dispatchers.IO) {
            SyncStateUpdater(articleManager.articleStorage, article.id, status)(this)
        }
        refreshState()
    }

    /** A draft whose medias are all uploaded ([items] empty) is synchronized; otherwise it is still uploading. */
    suspend fun synchronizeArticle(article: Article, items: Collection<*>) {
        updateArticleStatus(
            article,
            if (items.isEmpty()) SynchronizationState.SYNCHRONIZED else SynchronizationState.UPLOADING,
        )
    }

    /** An upload has moved on: the drafts are shown again with its errors. */
    suspend fun updateUploads(upload: UploadState) {
        uploadState = upload
        refreshState()
    }

    /** The upload listener has stored a new [uploadState]: the drafts are shown again with its errors. */
    suspend fun refreshUploads() = refreshState()

    /** The medias of draft [articleId] are all uploaded ([items]): its status is written, then the drafts shown. */
    suspend fun syncItems(articleId: String, items: Collection<*>) = SyncItemsCoroutine(this, articleId, items).invoke()

    fun onArticleSelected(article: ArticleItem) = sendAction(ArticleRemoved(article))

    fun onArticleItemClicked(article: ArticleItem) = sendAction(ArticleRemoved(article))

    fun onEditClicked(articleId: String) = sendAction(ArticleSelected(articleId, articleManager))

    fun onFixItClicked(info: UploadErrorInfo) = sendAction(UploadErrorAction(info))

    fun onDeleteArticleClicked(articleId: String) = sendAction(ArticleDeleteRequest(articleId))

    fun resetArticleDeleted() = state.update { it.copy(isArticleDeleted = false) }

    fun consumeDialog() = state.update { it.copy(dialogState = DraftDialogState.None) }

    private fun toItem(article: Article): ArticleItem = when {
        !article.isEditable || article.isOutOfStock -> UnavailableArticleItem(article)
        article.synchronizationState == SynchronizationState.SYNCHRONIZED -> StandardArticleItem(article)
        else -> CustomArticleItem(article, uploadState?.let { uploadErrors(article.id, it) })
    }

    private fun uploadErrors(articleId: String, upload: UploadState): UploadErrorInfo? {
        val errors = upload.getErrorsInGroup(articleId)
        if (errors.isEmpty()) return null
        return UploadErrorInfo(
            articleId,
            errors.size,
            errors.flatMap { media -> media.errors.map { it.errorCode } }.distinct(),
            errors.mapNotNull { it.resolveUrl },
        )
    }
}
