package app.ending

/** Asks the editor's screen to open the title edition of the article. */
object TitleEditionEvent : FlowEvent
