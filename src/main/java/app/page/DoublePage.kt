package app.page

import app.ui.util.UiUtils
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

    override fun getItemId(index: Int) = UiUtils.spanOf(index)

    override val key: String
        get() = listOf(leftPage.pageData.identifier, rightPage.pageData.identifier).joinToString(";")
}
