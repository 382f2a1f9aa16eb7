package app.page.view

/** The info block shown above the pages: there is only one. */
object InfoItem : PageListItem() {
    override fun isSameType(other: PageListItem): Boolean = other is InfoItem

    override fun isSameItem(other: PageListItem): Boolean = other is InfoItem
}
