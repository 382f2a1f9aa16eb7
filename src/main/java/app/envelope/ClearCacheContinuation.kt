package app.envelope

/** The chosen colour is saved in the content: the screen closes with its result. */
data class ClearCacheContinuation(val force: Boolean) : EnvelopeColorSelectionEvent
