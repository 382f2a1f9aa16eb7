package app.article

import analytics2.ArticleCartEvent
import analytics2.Tracker
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valnoro.polabox.App
import com.valnoro.polabox.R
import app.article2.ArticleManager
import app.custo3.ErrorMessageSupplier
import app.editor.compose.AppUiHelpers
import app.model.DraftSummary
import com.bumptech.glide.toArticleInfo
import com.lanbedor.api.v2.model.ApiArticle
import errors.handleError
import lib.core.api.ApiClient
import lib.core.api.TryUtils
import com.lanbedor.apis.lanbedor.reqs.CZGiftCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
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

    /** What the main screen shows: the events of both channels. */
    val events: Flow<ItemResult> = merge(uiEventFlow, navigationFlow).filterIsInstance<ItemResult>()

    /** The drafts tab's badge, following the drafts count. */
    val badges: Flow<TabBadge> = drafts.map { TabBadge(it.draftArticlesCount, R.id.tab_bar_draft) }

    /** Adds the product straight to the cart (destination ADD_TO_CART). */
    suspend fun loadProduct(productTag: String) = addToCartCoroutine(this, productTag)

    /**
     * Adds a gift card of the amount chosen on its page ([price] in cents; destination ADD_TO_CART
     * with a price) straight to the cart, through the gift card call, which takes whole units.
     */
    suspend fun addGiftCard(price: Int) {
        try {
            TryUtils.execute { ApiClient.getService().addGiftCard(CZGiftCard(price / 100, "gift")) }
            navigationEvents.trySend(PolaBoxAnimationRequested)
        } catch (exception: Exception) {
            handleError(exception, R.string.add_to_cart_error, StringEventForwarder(this, 0))
        }
    }

    /** Creates the article and opens its customization (destination KUSTOM_CUSTOMIZATION). */
    suspend fun loadProduct(productTag: String, quantity: Int?, context: Context) =
        articleIntentCoroutine(this, productTag, quantity, context)

    /** Reloads the drafts and cart counts. */
    suspend fun refreshArticleCount() = loadCartCoroutine(this)

    /**
     * Exceptions from requestPayload propagate, so tracking only happens after a successful fetch.
     */
    suspend fun loadArticle(id: String) {
        val apiArticle = app.api3.ApiHelpers.requestPayload(
            context = Dispatchers.IO,
            block = { fetchArticleCoroutine(id) },
            nullMessage = ErrorMessageSupplier(id, 9)
        ) as ApiArticle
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

    /** Builds the view model on the application's article store. */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ArticleViewModel(ArticleManager(application, (application as App).appComponent)) as T
    }
}
