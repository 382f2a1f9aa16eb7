package app.envelope2

/** What the envelope text screen is told by its view model. */
sealed class EditEvent
