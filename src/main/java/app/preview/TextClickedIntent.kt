/*
 * Preview intent carrying the page and slot ids of clicked text.
 */
package app.preview

public data class TextClickedIntent(val pageId: String, val slotId: String) :
    PreviewIntent
