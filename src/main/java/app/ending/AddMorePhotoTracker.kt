/*
 * Waits for the loaded content, then launches LoadGalleryConfigCoroutine for its first page,
 * tagged with a fixed click event name.
 */
package app.ending

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AddMorePhotoTracker(
    private val viewModel: app.ending.MainKustomViewModel,
) {
    suspend fun track() {
        val content = viewModel.awaitContent()
        val identifier = content.allPages.first().identifier

        // track() returns once this is launched, and the gallery config load runs on in the view
        // model scope.
        viewModel.viewModelScope.launch {
            app.ending.LoadGalleryConfigCoroutine(
                "add_more_photo_floating_CTA_clicked",
                identifier, viewModel
            ).invoke()
        }
    }
}
