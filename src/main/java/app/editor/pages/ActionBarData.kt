package app.editor.pages

/** What the editor's action bar shows: the pages' tools, or the calendar events. */
enum class ActionBarMode { SHOW_PAGES, SHOW_EVENTS }

data class ActionBarData(val mode: ActionBarMode = ActionBarMode.SHOW_PAGES)
