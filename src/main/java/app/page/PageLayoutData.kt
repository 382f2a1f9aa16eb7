/*
 * Carries one page's render data with its number, description, quality-warning flag, tool entries
 * and selection state, and builds the page's display label. The label depends on both this object
 * and the PageItem that holds the page.
 */
package app.page

import android.content.Context
import app.resources3.StringResources
import util.StringUtils

data class PageLayoutData(
    val pageData: PageViewData,
    val pageNumber: Int,
    val description: String,
    val qualityWarningVisible: Boolean,
    val toolsData: List<EditionToolsData>,
    val isSelected: Boolean,
) {
    /**
     * Picks the first case that applies. A non-empty description wins, then the item's page name,
     * then the item's index format. For example, with an empty description, a null pageName and
     * pageNumber 3, the result is the pageIndexFormatRes string formatted with 3.
     */
    fun buildLabel(context: Context, pageItemData: PageItem): String = when {
        description.isNotEmpty() -> StringUtils.formatForDisplay(description)
        else -> {
            val regularPageTitle =
                pageItemData.pageName
            when {
                // The generic resource format is filled with two arguments in this order: the
                // formatted name, then the page number.
                !regularPageTitle.isNullOrBlank() -> String.format(
                    context.getString(StringResources.page_number_panel_edition_generic),
                    StringUtils.formatForDisplay(regularPageTitle),
                    pageNumber
                )
                else -> {
                    // Used when pageName is null or blank, so this resource format takes only the
                    // page number.
                    val otherPagesTitle = context.getString(pageItemData.pageIndexFormatRes)
                    String.format(otherPagesTitle, pageNumber)
                }
            }
        }
    }
}
