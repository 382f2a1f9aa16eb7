package app.envelope

/** What the envelope colour screen is told by its view model. */
sealed interface EnvelopeColorSelectionEvent
