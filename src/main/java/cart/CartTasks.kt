package cart

import com.lanbedor.upload.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Removes the article from the cart (server and local copy), then shows the reloaded cart. */
internal class RemoveArticleCoroutine(
    private val viewModel: CartViewModel,
    completion: Continuation<Unit>?,
    private val articleId: String,
    private val cartState: FilledCartState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.interactor.articleManager.deleteArticle(articleId)
            val cart = viewModel.loadCart() ?: return
            viewModel.updateCartAndTrack(cart, viewModel.upload ?: UploadState(emptySet(), emptySet(), emptySet()))
        } catch (e: Exception) {
            // The article stays; the cart leaves its loading state and the error is shown.
            viewModel.state.value = viewModel.state.value.copy(cartState = cartState.copy(isLoading = false))
            viewModel.handleError(e)
        }
    }
}

/** A tap on an article: one that opens straight into the cart shows the catalog, the others open their editor. */
internal class ArticleTapCoroutine(
    private val viewModel: CartViewModel,
    private val articleId: String,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val article = viewModel.cart?.articles?.firstOrNull { it.id == articleId }
        if (article?.product?.isDirectToCart == true) {
            viewModel.sendEvent(GoToArticleEffect)
        } else {
            viewModel.editArticleCoroutine(articleId)
        }
    }
}

/**
 * Reloads the cart each time the screen comes back. Until the upload service has reported its
 * state, nothing is known to be pending.
 */
internal class CartRefreshTask(
    private val viewModel: CartViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onScreenViewed(viewModel.upload ?: UploadState(emptySet(), emptySet(), emptySet()))
    }
}
