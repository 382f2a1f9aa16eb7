/*
 * Runs the cart resync for one article: it marks the article SYNCHRONIZING, synchronizes it
 * against the given cart ids, reloads the UI articles, then loads and applies the cart.
 * CartSubmitCoroutine wraps this sequence as a suspend function of a CoroutineScope.
 */
package cart

import app.model.SynchronizationState
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.upload.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun CartViewModel.cartSyncCoroutine(
    articleSyncId: String,
    cartIds: Collection<String>,
    uploadState: UploadState
) {
    setArticleSyncState(articleSyncId, SynchronizationState.SYNCHRONIZING)
    synchronizeArticle(articleSyncId, cartIds)
    loadUiArticles(uploadState)
    // If loadCart yields null, the cart update and tracking are skipped, although the UI articles
    // have already been reloaded.
    val apiCart: ApiCart = loadCart() ?: return
    updateCartAndTrack(apiCart, uploadState)
}

/** Synchronizes a pending article whose medias are uploaded, then reloads the cart. */
internal class CartSubmitCoroutine(
    private val viewModel: CartViewModel,
    private val articleId: String,
    private val errorIds: Collection<String>,
    private val uploadState: UploadState,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cartSyncCoroutine(articleId, errorIds, uploadState)
    }
}
