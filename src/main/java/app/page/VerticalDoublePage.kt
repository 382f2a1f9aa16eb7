package app.page

import kotlinx.collections.immutable.ImmutableList as b_2
import app.ui.util.UiUtils

data class VerticalDoublePage(
    val topPage: PageLayoutData,
    val bottomPage: PageLayoutData,
    val topPresentation: PresentationViewData?,
    val bottomPresentation: PresentationViewData?,
    private val pageIndexFormatRes: Int,
    private val pageName: String?,
    val topFailedPhotoIds: b_2<String>,
    val bottomFailedPhotoIds: b_2<String>,
) : PageItem(centerPage = true) {

    override fun span(maxLineSpan: Int): Long = UiUtils.spanOf(maxLineSpan)

    override val typeName: String
        get() = VerticalDoublePage::class.java.simpleName

    /**
     * The key joins both page identifiers in top-then-bottom order, so pages "a" and "b" give
     * "a;b"; swapping them gives a different key.
     */
    override val key: String
        get() = listOf(topPage.pageData.identifier, bottomPage.pageData.identifier).joinToString(";")

    override fun getFormatRes() = pageIndexFormatRes

    override fun getPageName(): String? = pageName

}
