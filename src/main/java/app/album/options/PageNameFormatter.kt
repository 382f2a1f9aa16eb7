/*
 * Builds a page's display name. Names judged unnumbered are returned as they are, and other names
 * get their base form followed by the page's cumulative number.
 */
package app.album.options

import textcheck.StringUtils2
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import textformat.StringUtils

internal object PageNameFormatter {
  
  fun formatPageName(
      page: ContentPage,
      content: CustoContent,
      template: CustoTemplate,
      pages: List<ContentPage>? = null,
  ): String =
      when {
        StringUtils2.isUnnumberedName(page.displayName) -> page.displayName
        else -> {
          val baseName: String = StringUtils.toBaseName(page.displayName)
          // Callers may pass their own list, and the page's index is taken from whichever list is
          // used.
          val allPages: List<ContentPage> = pages ?: content.allPages
  
          val numbers: List<Int>? = PageLayoutUtils.cumulativeCountablePages(
            pages = allPages, content = content, template = template)
          
          // With no cumulative numbers, only the base name is returned.
          if (numbers == null)
            baseName
          else {
              val index: Int = allPages.indexOf(page)
              val numbers: List<Int> =
                if (template.orderedBy == CustoTemplate.OrderedBy.ADDITION_ASC)
                  // Reversed for ADDITION_ASC so that list position matches the shown number, e.g.
                  // [1,2,3] at index 0 gives 3, joined to the name by a non-breaking space.
                  numbers.reversed()
                else numbers
              "$baseName\u00a0${numbers[index]}"
          }
        }
      }
}
