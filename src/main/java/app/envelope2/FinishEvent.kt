package app.envelope2

/** The envelope is saved: the screen closes with RESULT_OK. */
data object FinishEvent : EditEvent()
