/*
 * Holds a page's view data with an optional presentation and position.
 */
package app.preview

import app.page.PageViewData
import app.page.PresentationViewData
import app.page.view.PagePosition

class PageEntry(
    val page: PageViewData,
    val image: PresentationViewData?,
    val position: PagePosition?,
)
