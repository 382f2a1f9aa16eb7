package customisation

import errors.ErrorHandler

/**
 * Coroutine body that opens the article customisation, flagging the UI state
 * as loading while it runs.
 */
class OpenCustomisationCoroutine(val viewModel: CustomisationViewModel) {
    suspend fun run() {
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
        try {
            val existingId = viewModel.uiState.value.articleId
            if (existingId == null) {
                viewModel.openCreation()
            } else {
                viewModel.openCustomisation(articleId = existingId)
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
        // Runs after success or a handled Exception; a Throwable that is not an Exception skips
        // it, leaving isLoading true.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
    }
}
