/*
 * Pairs a page's data with the content layout applied to it.
 */
package app.contentpage

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout

import pages.PageData

class PageWithLayout(
    val pageData: PageData,
    val layout: ContentLayout
)
