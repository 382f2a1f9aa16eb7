package cart

import app.model.SynchronizationState
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.upload.UploadState

internal suspend fun CartViewModel.cartSyncCoroutine(
    articleSyncId: String,
    cartIds: Collection<String>,
    uploadState: UploadState?
) {
    setArticleSyncState(articleSyncId, SynchronizationState.SYNCHRONIZING)
    syncArticle(articleSyncId, cartIds)
    loadUiArticles(uploadState)
    // A null cart ends the sync here, after articles were already synced and reloaded.
    val apiCart: ApiCart = fetchCart() ?: return
    updateCartAndTrack(apiCart, uploadState)
}
