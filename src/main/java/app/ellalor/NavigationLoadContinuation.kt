/*
 * Awaits the view model's photo uploader and releases it, swallowing any exception from either
 * step.
 */
package app.ellalor

class NavigationLoadContinuation(
    val viewModel: EllaLorViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.photoUploader.await().release()
        } catch (e: Exception) {
            // a failed load is ignored
        }
    }
}
