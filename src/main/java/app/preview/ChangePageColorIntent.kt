package app.preview

/** User picked another page color, given by its palette key. */
internal data class ChangePageColorIntent(val colorKey: String) : EditorIntent
