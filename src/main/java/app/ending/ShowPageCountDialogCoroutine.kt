/*
 * Waits for the photo result and emits a TrackingArticleEvent with it, passing the page count,
 * which may be null, as the message resource.
 */
package app.ending

class ShowPageCountDialogCoroutine(private val viewModel: MainKustomViewModel, private val pageCount: Int?) {
    suspend operator fun invoke() = with(viewModel) {
        uiEvents.trySend(
            TrackingArticleEvent(
                trackingArticle = photoDeferred.await(),
                messageRes = pageCount,
            ),
        )
    }
}
