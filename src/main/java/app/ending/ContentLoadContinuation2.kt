/*
 * Reloads the stored content into the view model while holding viewModel.mutex, refreshes state
 * and asks the UI to update its display type. Only then does it upload the distinct photos.
 * Nothing happens when CustoStore reports that no content is loaded.
 */
package app.ending

import kotlinx.coroutines.sync.withLock
import app.content.photos.PhotoUploader
import app.custo.store.CustoStore
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

internal class ContentLoadContinuation2(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        this.viewModel.mutex.withLock {
            if (CustoStore.isContentLoaded()) {
                val currentContentState = this.viewModel.custoStore.loadContentState()
                // Unchecked cast: a stored state that is not a CustoContent throws
                // ClassCastException here, and withLock still releases the mutex.
                this.viewModel.content = currentContentState as CustoContent
                this.viewModel.refreshState()
                this.viewModel.uiEvents.trySend(UpdateDisplayTypeEvent(null))
                // Suspends with the mutex still held, so other users of viewModel.mutex wait until
                // pricing resolves.
                val photoUploader: PhotoUploader = this.viewModel.pricingDeferred.await()
                // Content is read after refreshState, so the upload sees the refreshed state.
                val currentContent = this.viewModel.getContent4()
                photoUploader.uploadDistinctPhotos(currentContent)
            }
        }
    }
}
