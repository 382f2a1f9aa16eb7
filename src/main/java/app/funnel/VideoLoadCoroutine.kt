/*
 * Returns whatever the media helper's readContentKey yields, untyped.
 */
package app.funnel

class VideoLoadCoroutine(
    private val viewModel: VideoUploadViewModel,
) {
    suspend fun run(): Any? {
        return viewModel.mediaHelper.readContentKey()
    }
}
