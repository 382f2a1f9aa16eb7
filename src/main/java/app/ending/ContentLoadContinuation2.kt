package app.ending

import kotlinx.coroutines.sync.withLock
import app.content.photos.PhotoUploader

internal class ContentLoadContinuation2(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        // The whole load, including awaiting pricingDeferred, runs under the mutex, so other lock
        // holders wait for it.
        this.viewModel.mutex.withLock {
            if (this.viewModel.featureFlags.isContentLoaded()) {
                val currentContentState = this.viewModel.featureFlags.loadContentState()
                this.viewModel.currentContent = currentContentState
                this.viewModel.refreshContent(null)
                val photoUploader: PhotoUploader = this.viewModel.pricingDeferred.await()
                // Content is read after refreshContent, so the upload sees the refreshed state.
                val currentContent = this.viewModel.getContent4()
                photoUploader.uploadDistinctPhotos(currentContent)
            }
        }
    }
}
