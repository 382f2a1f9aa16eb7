/*
 * Finds a page's position in display order, merging linked pages into one entry when the template
 * links them, and tells whether that position is odd.
 */
package app.album.options

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

internal object PageIndexer {
  
  fun indexOfPage(
      content: CustoContent,
      template: CustoTemplate,
      page: ContentPage
  ): Int {
    val pages = content.allPages
    return if (template.contentPageConfiguration.linkInContent) {
        val linkedPages = pages.map { page ->
          page.linkedPageIdentifiers
            ?: listOf(page.identifier)
        }
        // Linked pages share the same identifiers, so each group is counted once
        val doublePages = linkedPages.distinct()
        // For ADDITION_ASC the groups are reversed, so groups [a,b],[c,d] give page c the index 0.
        val pageIndices = if (template.orderedBy == CustoTemplate.OrderedBy.ADDITION_ASC)
          doublePages.reversed()
        else doublePages
        // Yields -1 when no group holds the page's identifier.
        pageIndices.indexOfFirst { p ->
          p.contains(page.identifier)
        }
      } else {
        // Without linking, the plain list position is used and the order setting is ignored.
        pages.indexOf(page)
      }
  }
  
  /**
   * Odd needs both an odd index and linking on; an index of -1 gives -1 % 2 == -1, so false.
   */
  fun isOddPagePosition(renderer: ContentRenderer, content: CustoContent, template: CustoTemplate, page: ContentPage): Boolean =
     renderer.pageIndexOf(content, template, page) % 2 == 1 &&
      template.contentPageConfiguration.linkInContent
}
