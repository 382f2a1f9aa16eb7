/*
 * Shows two stacked pages as one grid item, each page with an optional presentation overlay and a
 * list of failed photo ids.
 */
package app.page

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.lazy.grid.GridItemSpan

data class VerticalDoublePage(
    val topPage: PageLayoutData,
    val bottomPage: PageLayoutData,
    val topPresentation: PresentationViewData?,
    val bottomPresentation: PresentationViewData?,
    override val pageIndexFormatRes: Int,
    override val pageName: String?,
    val topFailedPhotoIds: ImmutableList<String>,
    val bottomFailedPhotoIds: ImmutableList<String>,
) : PageItem {

    /**
     * Returns a grid span whose width equals the index passed in.
     */
    override fun getItemId(index: Int) = GridItemSpan(index)

    override fun getTypeName() = VerticalDoublePage::class.java.simpleName

    /**
     * Joins the two page identifiers with a semicolon, so pages "a" and "b" give "a;b".
     */
    override val key: String
        get() = listOf(topPage.pageData.identifier, bottomPage.pageData.identifier).joinToString(";")
}
