/*
 * Single-page grid entry with a layout, page naming, failed photo ids, an optional presentation
 * and an alternative background flag.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlinx.collections.immutable.ImmutableList

data class SinglePage(
    val page: PageLayoutData,
    override val pageIndexFormatRes: Int,
    override val pageName: String?,
    override val showPageName: Boolean,
    val failedPhotoIds: ImmutableList<String>,
    val presentation: PresentationViewData?,
    val alternativeBackground: Boolean
) : PageListItem(showPageName) {
    override fun getTypeName() = SinglePage::class.java.simpleName

    /**
     * Ignores the index and always spans one grid cell.
     */
    override fun getItemId(index: Int) = GridItemSpan(1)

    /**
     * The key is the page identifier alone.
     */
    override val key: String
        get() = page.pageData.identifier
}
