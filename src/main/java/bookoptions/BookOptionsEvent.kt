package bookoptions

/** What BookOptionsViewModel asks its screen to do. */
sealed interface BookOptionsEvent

/** The option picked is saved: the screen closes with RESULT_OK. */
data object CloseEvent : BookOptionsEvent
