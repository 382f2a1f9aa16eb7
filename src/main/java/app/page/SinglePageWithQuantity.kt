/*
 * Single-page entry with an optional quantity; it passes true to PageListItem instead of taking a
 * showPageName flag.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlinx.collections.immutable.ImmutableList
import page.actions.PageQuantity as Quantity

data class SinglePageWithQuantity(
    val page: PageLayoutData,
    override val pageIndexFormatRes: Int,
    override val pageName: String?,
    val failedPhotoIds: ImmutableList<String>,
    val presentation: PresentationViewData?,
    val quantity: Quantity?,
    val alternativeBackground: Boolean
) : PageListItem(true) {
    override fun getTypeName() = SinglePageWithQuantity::class.java.simpleName

    /**
     * Always one cell wide, whatever index is passed.
     */
    override fun getItemId(index: Int) = GridItemSpan(1)

    /**
     * Keyed by the page identifier alone, giving the same key as a SinglePage built on the same
     * page.
     */
    override val key: String
        get() = page.pageData.identifier
}
