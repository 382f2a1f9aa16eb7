/*
 * Writes the current content, then queues a ClearCacheContinuation event carrying force.
 */
package app.envelope

    suspend fun EnvelopeColorSelectionViewModel.CatalogContinuation(force: Boolean) {
        contentRepository.writeContent(getContent())
        val userEvent = ClearCacheContinuation(force)

        // trySend does not suspend, and its result is ignored.
        eventChannel.trySend(userEvent)
    }
