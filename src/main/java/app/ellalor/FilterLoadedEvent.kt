package app.ellalor

/** The slot's filter is kept for a cancel: the filters panel opens. */
object FilterLoadedEvent : EditorState()
