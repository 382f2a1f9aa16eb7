package app.page

import app.ui.util.UiUtils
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

    override fun getItemId(index: Int) = UiUtils.spanOf(index)

    override val key: String
        get() = listOf(frontCoverData.pageData.identifier, spineData?.pageData?.identifier).joinToString(";")
}
