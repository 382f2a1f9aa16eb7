package app.envelope

import app.page.Picture

    suspend fun EnvelopeColorSelectionViewModel.PhotoRequestContinuation(
        renderObject: Picture,
        error: Throwable,
    ): Unit {
        contentUseCase.refreshPhoto(
            renderObject.identifier,
            renderObject.provider,
            error
        )
        // State is reloaded only after refreshPhoto returns.
        this.loadState()
    }
