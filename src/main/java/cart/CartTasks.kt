package cart

import androidx.lifecycle.viewModelScope
import app.api3.ApiHelpers
import app.api3.ApiServiceProvider
import app.api3.SessionRepository
import app.coroutines.CoroutineLauncher
import com.lanbedor.api.v2.model.ApiCart
import kotlinx.coroutines.Dispatchers
import app.model.ArticleScreen
import app.resources8.StringResources
import com.lanbedor.upload.UploadState
import kotlinx.coroutines.flow.update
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

/**
 * Moves the article out of the cart into the drafts (server and local copy), then shows the reloaded cart and
 * says so.
 */
internal fun CartViewModel.moveToDrafts(articleId: String) {
    val filled = state.value.cartState as? FilledCartState ?: return
    state.value = state.value.copy(cartState = filled.copy(isLoading = true))
    CoroutineLauncher.launchSafely(viewModelScope) {
        try {
            interactor.articleManager.setArticleScreen(articleId, ArticleScreen.DRAFT_SCREEN)
            val cart = loadCart() ?: return@launchSafely
            updateCartAndTrack(cart, upload ?: UploadState(emptySet(), emptySet(), emptySet()))
            state.update { it.copy(snackbarState = ResourceSnackbarState(StringResources.cart_move_to_drafts_snackbar_success, null, null)) }
        } catch (e: Exception) {
            state.value = state.value.copy(cartState = filled.copy(isLoading = false))
            handleError(e)
        }
    }
}

/** ClickActionFunction's case 23, run in place: the force-login modal closes. */
internal fun CartViewModel.onDismissClicked() {
    // The force-login modal exists only on a filled cart, so other states are left unchanged.
    val cartState = (state.value.cartState as? FilledCartState) ?: return
    state.value = state.value.copy(cartState = cartState.copy(isModalForceLoginVisible = false))
}

/** ClickActionFunction's case 24, run in place: a guest must log in before checking out a cart that can't be shipped. */
internal fun CartViewModel.onCheckoutClicked() {
    val cartState = (state.value.cartState as? FilledCartState) ?: return
    // A null cart or shippable flag counts as not shippable.
    val isShippable = cart?.shippable
    if (!state.value.isLoggedIn && isShippable != true) {
        state.value = state.value.copy(cartState = cartState.copy(isModalForceLoginVisible = true))
    } else {
        checkout()
    }
}

/** ClickActionFunction's case 25, run in place: the banner's swipe applies the cart's free-shipping code. */
internal fun CartViewModel.onPromoBarSwiped() {
    // Needs both a free-shipping promo code and a filled cart, otherwise nothing is applied.
    val promoCode = cart?.free_shipping_config?.promo_code ?: return
    var cartFilledState = state.value.cartState as? FilledCartState ?: return
    CoroutineLauncher.launchSafely(viewModelScope) {
        cartFilledState = applyPromoCode(promoCode, cartFilledState)
    }
}

/** Adds [promoCode] to the cart: the cart is shown again from the server's answer, or the error is shown. */
internal suspend fun CartViewModel.applyPromoCode(promoCode: String, cartState: FilledCartState): FilledCartState {
    state.value = state.value.copy(cartState = cartState.copy(isLoading = true))
    return try {
        val cart = ApiHelpers.requestPayload(Dispatchers.IO, { SessionRepository.getApiService().identifiedApiV3.addPromoToCart(promoCode) }, ApiServiceProvider.payloadNullMessage) as ApiCart
        updateCartAndTrack(cart, upload ?: UploadState(emptySet(), emptySet(), emptySet()))
        state.value.cartState as? FilledCartState ?: cartState
    } catch (e: Exception) {
        state.value = state.value.copy(cartState = cartState.copy(isLoading = false))
        handleError(e)
        cartState
    }
}
