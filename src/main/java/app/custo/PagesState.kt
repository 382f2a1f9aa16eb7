/*
 * Holds a snapshot of the page grid: the layout kind, which is null until known, and the page
 * items. Value equality makes matching states compare equal.
 */
package app.custo

import app.page.view.PageListItem

class PagesState(val isDoublePage: Boolean?, val pages: List<PageListItem>) {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is PagesState -> false
        pages != other.pages -> false
        isDoublePage != other.isDoublePage -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = pages.hashCode()
        // A null isDoublePage hashes as 0.
        result = 31 * result + (isDoublePage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Pages(pages=$pages, isDoublePage=$isDoublePage)"
    }

}
