package app.article

import analytics2.ArticleCartEvent
import analytics2.Tracker
import androidx.lifecycle.ViewModel
import app.article2.ArticleManager
import app.custo3.ErrorMessageSupplier
import app.editor.compose.AppUiHelpers
import app.model.DraftSummary
import errors.handleError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ArticleViewModel(
    val articleManager: ArticleManager
) : ViewModel() {

    val draftsLazy: Lazy<MutableStateFlow<DraftSummary>> =
        AppUiHelpers.createUnsafeLazy(EmptyDraftSupplier)
    /**
     * Reading draftsLazy here creates the flow during construction, so drafts and draftsLazy.value
     * are one instance.
     */
    val drafts: StateFlow<DraftSummary> = draftsLazy.value

    /**
     * Unlimited capacity means trySend fails only after close. receiveAsFlow gives each event to a
     * single collector.
     */
    val uiEvents = Channel<Any>(Channel.UNLIMITED)
    val uiEventFlow: Flow<Any> = uiEvents.receiveAsFlow()

    val navigationEvents = Channel<Any>(Channel.UNLIMITED)
    val navigationFlow: Flow<Any> = navigationEvents.receiveAsFlow()

    /**
     * Exceptions from requestPayload propagate, so tracking only happens after a successful fetch.
     */
    suspend fun loadArticle(id: String) {
        val apiArticle = app.api3.ApiHelpers.requestPayload(
            dispatcher = Dispatchers.IO,
            task = { fetchArticleCoroutine(id) },
            errorTransform = ErrorMessageSupplier(id, 9)
        )
        val articleInfo = apiArticle.toArticleInfo()
        Tracker.track(ArticleCartEvent(articleInfo, 1))
    }

    /**
     * Failures are reported instead of thrown, so callers continue afterwards.
     */
    suspend fun submitArticle(id: String) {
        try {
            articleManager.deleteArticle(id)
        } catch (exception: Exception) {
            handleError(exception, stringEventForwarder = StringEventForwarder(this, 1))
        }
    }

    /**
     * Returns the toString of whatever createArticle yields, and callers use that as the code.
     */
    suspend fun fetchQuantity(id: String, skuId: Int?): String =
        articleManager.createArticle(id, skuId).toString()
}
