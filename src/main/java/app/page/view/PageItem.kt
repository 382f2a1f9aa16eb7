/*
 * A page row for the list; any two page rows count as the same item, and contents match when page
 * data, position and page side are equal, ignoring the hover listener.
 */
package app.page.view

import app.page.PageViewData

class PageItem (
    val pageData: PageViewData,
    val position: Int,
    val pagePosition: PagePosition,
    val onHoverListener: ((String, String) -> Unit)?
) : PageListItem() {

    override fun isSameItem(other: PageListItem): Boolean {
        return other is PageItem &&
              other.pageData == pageData &&
              other.position == position &&
              other.pagePosition == pagePosition
    }

    override fun isSameType(other: PageListItem): Boolean {
        return other is PageItem
    }
}
