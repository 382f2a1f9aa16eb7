/*
 * Bundles one page's view data with its index, position and selection flag.
 */
package app.custo.editor

import app.page.PageViewData
import app.page.view.PagePosition

data class PageItem(
    val pageData: PageViewData,
    val pageIndex: Int,
    val pagePosition: PagePosition,
    val isSelected: Boolean
)
