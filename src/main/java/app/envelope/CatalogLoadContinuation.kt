/*
 * Saves the view model's current content through the repository's saveCustoContent.
 */
package app.envelope

    suspend fun EnvelopeColorSelectionViewModel.CatalogLoadContinuation() {
        contentRepository.saveCustoContent(
            getContent()
        )
    }
