/*
 * Builds user-facing text for pages from the template's page names and string resources. It joins
 * page names into a capped list for a message, builds a fatal minimum-count validation warning,
 * and labels a single page. A page label comes from its display name, its cover or matter role, or
 * its position among countable pages, in that order of preference.
 */
package app.ending

import android.content.Context
import androidx.annotation.StringRes
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import app.album.options.PageNameFormatter
import res.R

internal class PageLabels(private val context: Context, private val custoTemplate: CustoTemplate) {
    /**
     * These three flags start false and are switched on by PageLabelsInitContinuation. No method
     * in this class reads them.
     */
    var isCoverVisible: Boolean = false
    var isPageNumberVisible: Boolean = false
    var isTitleVisible: Boolean = false

    /**
     * An empty list returns "" without any resource lookup. Up to four names are joined with ", ".
     * With five names A to E, the result is "A, B, C" plus the etcetera string, formatted into the
     * given resource.
     */
    fun formatPageNames(@StringRes cannotReachMaximumTextRes: Int, pages: ArrayList<String>): String {
        return if (pages.isEmpty()) {
            ""
        } else {
            val mutablePages = if (pages.size <= 4) pages else pages.subList(0, 3) + context.getString(R.string.etcetera)
            context.getString(cannotReachMaximumTextRes, mutablePages.joinToString())
        }
    }

    /**
     * Throws IllegalArgumentException when the singular or plural page name is null. The warning
     * is always FATAL.
     */
    fun truth(value: Int, maximum: Int): ContentValidationWarning {
        val defaultPageName = this.custoTemplate.defaultPageName
        val singular = requireNotNull(defaultPageName.singular) { "Required value was null." }
        val plural = requireNotNull(defaultPageName.plural) { "Required value was null." }
        // Only a value of exactly 1 uses the singular: value 1 gives "1 <singular>", and 0 or 3
        // use the plural.
        val pageReference = if (value == 1) 
            "$value $singular"
        else 
            "$value $plural"
        
        val title = this.context.getString(R.string.subscription_validation_reach_minimum_modal_title_generic, pageReference)
        // The maximum always uses the plural, even when it is 1.
        val minimumText = "$maximum $plural"
        
        return ContentValidationWarning(
            title, 
            this.context.getString(R.string.subscription_validation_reach_minimum_modal_text_generic, minimumText), 
            ContentSeverityLevel.FATAL
        )
    }

    fun test(page: ContentPage, content: CustoContent): String {
        if (page.displayName.isNotEmpty()) {
            return PageNameFormatter.formatPageName(page, content, this.custoTemplate, null)
        }
        // Yields -1 when the page is not among the countable pages.
        val indexOf = content.countablePages(this.custoTemplate).indexOf(page)
        // Pages outside the countable ones are labelled by their display type when it has a title
        if (indexOf < 0) {
            val semiUnresolvedRes = when (page.layout.displayType) {
                DisplayType.FRONT_COVER,
                DisplayType.BACK_COVER -> R.string.title_display_cover
                DisplayType.SPINE -> R.string.title_display_spine
                DisplayType.SINGLE_BACK_MATTER,
                DisplayType.SINGLE_FRONT_MATTER,
                DisplayType.LAYFLAT_BACK_MATTER,
                DisplayType.LAYFLAT_FRONT_MATTER -> R.string.title_display_matters
                else -> null
            }
            if (semiUnresolvedRes != null) {
                return this.context.getString(semiUnresolvedRes)
            }
        }

        // A non-countable page whose display type has no title still reaches here, so its number
        // is -1 + 1 = 0.
        val pageNumber = indexOf + 1
        val singular = this.custoTemplate.defaultPageName.singular
        if (singular != null) {
            // Spaces become non-breaking spaces so the label does not wrap between its word and
            // number.
            return String.format(context.getString(R.string.page_number_panel_edition_generic), singular, pageNumber)
                .replace(' ', '\u00a0')
        }
        val pageNumberRes = when (custoTemplate.type) {
            CustoType.PRINT -> R.string.page_number_panel_edition_print
            CustoType.MURAL -> R.string.page_number_panel_edition_mural
            CustoType.BOOK_DOUBLE_PAGE,
            CustoType.BOOK_LAYFLAT,
            CustoType.BOOK_HORIZONTAL_SPIRAL -> R.string.page_number_panel_edition_book
            CustoType.CALENDAR_MONOPAGE,
            CustoType.CALENDAR_VERTICAL -> R.string.page_number_panel_edition_calendar
        }
        return String.format(context.getString(pageNumberRes), pageNumber).replace(' ', '\u00a0')
    }
}
