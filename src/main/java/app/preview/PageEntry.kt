package app.preview

import app.page.PageViewData
import app.page.PresentationViewData

/**
 * Plain class, so equality is by reference; image and position may be null.
 */
class PageEntry(
    val page: PageViewData,
    val image: PresentationViewData?,
    val position: PagePosition?,
)
