/*
 * Builds the label for one page in the editor. A non-blank name from PageNameFormatter wins.
 * Otherwise the page gets a 1-based position among the countable pages. That number is worded with
 * the template's default page name or with a string chosen by template type.
 */
package app.album.options

import android.content.Context
import app.resources3.StringResources
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType

object PageNumberFormatter {
    fun formatPageNumber(
        context: Context,
        content: CustoContent,
        template: CustoTemplate,
        pageIdentifier: String
    ): String {
        // Throws IllegalArgumentException when no page in the content has this identifier.
        val page = content.allPages.find { it.identifier == pageIdentifier }
            ?: throw IllegalArgumentException("pageIdentifier $pageIdentifier must match an existing page from the content")
        val name = PageNameFormatter.formatPageName(page, content, template, null)
        if (name.isNotBlank()) {
            return name
        }
        val countablePages = content.countablePages(template)
        // A page missing from the countable pages yields indexOfFirst -1, so its number becomes 0.
        val pageNumber = countablePages.indexOfFirst { it.identifier == pageIdentifier } + 1
        val defaultPageName = template.defaultPageName.singular
        return if (defaultPageName != null) {
            // The generic string takes the page name and the number and is trimmed.
            context.getString(StringResources.page_number_panel_edition_generic, defaultPageName, pageNumber).trim()
        } else {
            context.getString(
                when (template.type) {
                    CustoType.PRINT -> StringResources.page_number_panel_edition_print
                    CustoType.MURAL -> StringResources.page_number_panel_edition_mural
                    CustoType.BOOK_DOUBLE_PAGE,
                    CustoType.BOOK_LAYFLAT,
                    CustoType.BOOK_HORIZONTAL_SPIRAL -> StringResources.page_number_panel_edition_book
                    CustoType.CALENDAR_MONOPAGE,
                    CustoType.CALENDAR_VERTICAL -> StringResources.page_number_panel_edition_calendar
                },
                pageNumber
            )
        }
    }
}
