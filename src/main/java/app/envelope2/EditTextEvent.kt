/*
 * An EditEvent carrying the article, page, cell and slot ids for a text edit.
 */
package app.envelope2

data class EditTextEvent(val articleId: String, val pageId: String, val cellId: String, val slotId: String) : EditEvent()
