/*
 * Holds one titled page or spread: a first page, an optional second page and an optional
 * presentation view.
 */
package album.preview

import app.page.PageViewData
import app.page.PresentationViewData

class PageSet(
    val title: String,
    val page1: PageViewData,
    val isSpread: Boolean,
    val page2: PageViewData? = null,
    val page3: PresentationViewData? = null
)
