/*
 * Opens the customisation editor for an article by building a launch intent and posting it to an
 * unlimited channel that the UI collects as a flow. openCustomisation loads the article and picks
 * an edit-from-cart or edit-from-draft opening. If loading fails, openEditFromCart tries an
 * edit-from-cart launch instead. When that gives no intent, it deletes the article and falls
 * through to openCreation, which makes a new article, records its id in uiState and launches
 * creation.
 */
package customisation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.article2.ArticleManager
import app.custo.launch.CustoLauncher
import app.custo.launch.TemplateRepositoryImpl
import app.model.Article
import app.model.ArticleScreen
import app.model.OpeningType
import app.model.SynchronizationState
import com.lanbedor.article.custo.TemplateRepository
import com.lanbedor.shared.error.exception.InternalException
import com.valnoro.polabox.App
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CustomisationViewModel(
    application: Application,
    private val productTag: String,
    private val templateRepository: TemplateRepositoryImpl
) : AndroidViewModel(application) {

    /**
     * The articleId starts null and only openCreation sets it, so a later open reuses that article
     * instead of creating another.
     */
    val uiState = MutableStateFlow(SubscriptionUiState(false, 0, 0, "", false, null))
    val uiStateFlow: StateFlow<SubscriptionUiState> = uiState

    /**
     * With unlimited capacity, trySend does not fail for lack of room while the channel is open.
     * Through receiveAsFlow, each event goes to a single collector.
     */
    val events = Channel<ApplyLayoutContinuation>(Channel.UNLIMITED)
    val eventsFlow = events.receiveAsFlow()

    /**
     * The cast to App runs on first use rather than at construction, so it fails there if the
     * application is not an App.
     */
    private val lazyService = lazy {
        (application as App).productRepository
    }
    private val service get() = lazyService.value

    @Throws(TemplateRepository.DownloadTemplateException::class, InternalException::class)
    suspend fun openCustomisation(articleId: String) {
        val application = getApplication<Application>() as App
        // An article that cannot be loaded is opened as an edit from the cart instead.
        val articleFromCart: Article = try {
            // The !! turns a null result into an exception, so a missing article and a failed load
            // both take the cart path.
            service.getArticleById(articleId = articleId)!!
        } catch (e: Exception) {
            openEditFromCart(application, articleId)
            return
        }

        // A cart-screen article that is not synchronized counts as a draft edit.
        val launchedFromCart =
            (articleFromCart.articleScreen == ArticleScreen.CART_SCREEN &&
                articleFromCart.synchronizationState == SynchronizationState.SYNCHRONIZED)
        val openingType =
            if (launchedFromCart) OpeningType.EDIT_FROM_CART else OpeningType.EDIT_FROM_DRAFT

        val intent = CustoLauncher.buildLaunchIntent(
            getApplication(),
            articleId,
            service,
            templateRepository,
            openingType,
            launchedFromCart
        )

        if (intent != null) {
            events.trySend(ApplyLayoutContinuation(intent))
        } else {
            // A null intent raises an exception that is not among the declared @Throws types.
            throw IllegalStateException("Cannot open the customisation for article $articleId")
        }
    }

    @Throws(TemplateRepository.DownloadTemplateException::class, InternalException::class)
    private suspend fun openEditFromCart(application: App, articleId: String) {
        val intent = CustoLauncher.buildLaunchIntent(
            application,
            articleId,
            service,
            templateRepository,
            OpeningType.EDIT_FROM_CART,
            false
        )
        if (intent != null) {
            events.trySend(ApplyLayoutContinuation(intent))
        } else {
            // The article that could neither be loaded nor opened is replaced by a freshly created
            // one.
            service.deleteArticle(articleId)
            openCreation()
        }
    }

    @Throws(TemplateRepository.DownloadTemplateException::class, InternalException::class)
    suspend fun openCreation() {
        val id = service.createArticle(productTag, null).toString()
        // The id is stored before the intent is built, so it remains in the state even if the
        // launch then throws.
        uiState.value = uiState.value.copy(articleId = id)

        val intent = CustoLauncher.buildLaunchIntent(
            getApplication(),
            id,
            service,
            templateRepository,
            OpeningType.CREATION,
            false
        )

        if (intent != null) {
            events.trySend(ApplyLayoutContinuation(intent))
        } else {
            throw IllegalStateException("Cannot open the customisation for article $id")
        }
    }
}
