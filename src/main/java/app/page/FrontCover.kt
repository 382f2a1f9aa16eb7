/*
 * Front cover entry combining the title, default title resource, cover layout, optional spine
 * layout, edit flag, failed photo ids and optional presentation.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlinx.collections.immutable.ImmutableList

data class FrontCover(
    val title: String,
    val defaultTitleResource: Int,
    val frontCoverData: PageLayoutData,
    val spineData: PageLayoutData?,
    val canEditTitle: Boolean,
    val failedPhotoIds: ImmutableList<String>,
    val frontCoverPresentation: PresentationViewData?,
    ) : PageItem {
    override fun getTypeName() = FrontCover::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    /**
     * joinToString writes a null spine identifier as "null", so cover "c1" without a spine yields
     * "c1;null".
     */
    override val key: String
        get() = listOf(frontCoverData.pageData.identifier, spineData?.pageData?.identifier).joinToString(";")
}
