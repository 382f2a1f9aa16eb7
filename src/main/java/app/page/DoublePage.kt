/*
 * Two-page spread entry pairing left and right layouts with each side's failed photo ids, a spiral
 * flag and page naming data.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlinx.collections.immutable.ImmutableList

data class DoublePage(
    val leftPage: PageLayoutData,
    val rightPage: PageLayoutData,
    override val pageIndexFormatRes: Int,
    val leftFailedPhotoIds: ImmutableList<String>,
    val rightFailedPhotoIds: ImmutableList<String>,
    val withSpiral: Boolean,
    override val pageName: String?
) : PageListItem(true) {
    override fun getTypeName() = DoublePage::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    /**
     * Joins both identifiers with a semicolon, so left "a" and right "b" give "a;b"; swapping the
     * sides changes the key.
     */
    override val key: String
        get() = listOf(leftPage.pageData.identifier, rightPage.pageData.identifier).joinToString(";")
}
