package app.telrozo

suspend fun releasePreviewJob(
    currency: ArticleEditorViewModel
) {
    // The await is inside the try, so a failed or cancelled page is swallowed as well.
    try {
        currency.uploaderDeferred.await().release()
    } catch (e: Exception) {
        // Failures while releasing are ignored.
    }
}
