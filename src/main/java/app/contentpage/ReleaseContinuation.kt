package app.contentpage

/**
 * Any Exception from getting or releasing the interactor is swallowed and never reaches the
 * caller.
 */
internal suspend fun CoverViewModel.releaseUploader() {
    try {
        val cartInteractor = draftStore.getCartInteractor()
        cartInteractor.release()
    } catch (e: Exception) {
        // Errors while releasing are ignored
    }
}
