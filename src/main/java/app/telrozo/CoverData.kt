/*
 * Holds a cover page's view data, its optional presentation and spine data, and its content
 * layout.
 */
package app.telrozo

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import app.page.PageViewData
import app.page.PresentationViewData

data class CoverData(
    val coverData: PageViewData,
    val coverPresentation: PresentationViewData?,
    val spineData: PageViewData?,
    val layout: ContentLayout
)
