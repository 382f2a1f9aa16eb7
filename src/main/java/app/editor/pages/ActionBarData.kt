package app.editor.pages

/** What the editor's action bar shows: the pages' tools, the calendar events, or the pack colours. */
enum class ActionBarMode { SHOW_PAGES, SHOW_EVENTS, SHOW_COLORS }

data class ActionBarData(val mode: ActionBarMode = ActionBarMode.SHOW_PAGES)
