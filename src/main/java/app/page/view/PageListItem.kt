package app.page.view

/** An entry of the pages organisation list: the info block or a page. */
sealed class PageListItem {
    /** Whether [other] is the same entry (the list then animates a change, not a move). */
    abstract infix fun isSameType(other: PageListItem): Boolean

    /** Whether [other] shows the same content, so its view needs no rebind. */
    abstract infix fun isSameItem(other: PageListItem): Boolean
}
