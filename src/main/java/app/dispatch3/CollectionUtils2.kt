package app.dispatch3

import chat.date.DateSeparator
import chat.date.PhotoItemState

/** Helpers for the gallery's list of date headers ([DateSeparator]) and photos. */
object CollectionUtils2 {
    /** The position of the first header after [headerPosition], or the list's size when none follows. */
    @JvmStatic
    fun nextHeaderIndex(headerPosition: Int, items: List<Any?>): Int {
        for (i in headerPosition + 1 until items.size) {
            if (items[i] is DateSeparator) return i
        }
        return items.size
    }

    /** The photos at positions [from] (included) to [to] (excluded). */
    @JvmStatic
    fun subListBetween(from: Int, to: Int, items: List<Any?>): List<PhotoItemState> =
        items.subList(from, to).filterIsInstance<PhotoItemState>()

    /** Whether at least one of [photos] is not selected. */
    @JvmStatic
    fun isAnyUnselected(photos: List<PhotoItemState>): Boolean = photos.any { !it.selected }
}
