/*
 * Envelope entry holding front and back layouts, each with an optional presentation and its own
 * failed photo ids.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlinx.collections.immutable.ImmutableList

data class Envelope(
    val front: PageLayoutData,
    val frontPresentation: PresentationViewData?,
    val frontFailedPhotoIds: ImmutableList<String>,
    val back: PageLayoutData,
    val backPresentation: PresentationViewData?,
    val backFailedPhotoIds: ImmutableList<String>,
) : PageItem {
    override fun getTypeName() = Envelope::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    /**
     * Joins the front then back identifiers with a semicolon: front "f1" and back "b1" give
     * "f1;b1".
     */
    override val key: String
        get() = listOf(front.pageData.identifier, back.pageData.identifier).joinToString(";")
}
