package app.resources

/** A text of the editor's content that a screen shows (the page title an event carries). */
interface ResourceProvider
