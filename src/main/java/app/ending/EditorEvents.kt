package app.ending

/** Back to the product page the user came from. */
object MainScreenEvent : FlowEvent

/** The pack colours are read again. */
object RefreshEvent : FlowEvent

/** The editor starts again on the stored content. */
object RestartEvent : FlowEvent

/** Opens the support pages in the user's language. */
object SupportEvent : FlowEvent

/** The page [selectedPageId] of the article [pageId] is now the one edited. */
class SelectedPageChangedEvent(val pageId: String, val selectedPageId: String) : FlowEvent
