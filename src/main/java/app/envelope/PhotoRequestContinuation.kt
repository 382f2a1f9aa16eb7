/*
 * Asks the content use case to refresh one picture after its load failed, then reloads the state.
 */
package app.envelope

import app.page.Picture

    suspend fun EnvelopeColorSelectionViewModel.PhotoRequestContinuation(
        renderObject: Picture,
        error: Throwable,
    ): Unit {
        // The picture's identifier and provider pick the photo, and the failure travels with it.
        contentUseCase.refreshPhoto(
            photoId = renderObject.identifier,
            provider = renderObject.provider,
            exception = error
        )
        this.loadState()
    }
