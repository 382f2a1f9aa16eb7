package texteditor

/** One editable text of a page: its slot id, its position among the page's texts, and the text. */
data class TextItem(val id: String, val index: Int, val text: String)
