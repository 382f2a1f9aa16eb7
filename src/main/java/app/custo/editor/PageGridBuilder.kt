/*
 * Fills a lazy grid with one header cell spanning every column, then one single-cell item per
 * page, keyed by page data id.
 */
package app.custo.editor

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope

internal fun LazyGridScope.PageGridBuilder(pages: List<PageItem>, columns: Int, selectedIndex: Int, title: String, padding: Int, spacing: Int, itemContent: (PageItem) -> Unit) {
    // Header item spanning `columns` cells
    item(span = { GridItemSpan(columns) }) {
        PageGridItem(count = selectedIndex, title = title, selectedIndex = padding, columns = spacing)
    }
    // Page ids must be unique, since lazy grids reject duplicate keys; one shared content type
    // lets any page cell reuse another's composition.
    items(
        count = pages.size,
        key = { index -> pages[index].pageData.id },
        span = SingleCellSpan,
        contentType = { PageContentTypeProvider.instance.contentType(it) }
    ) { index ->
        itemContent(pages[index])
    }
}
