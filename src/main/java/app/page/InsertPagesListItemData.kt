/*
 * Grid entry carrying one page id, which also makes its key distinct per id.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan

data class InsertPagesListItemData(val lastPageId: String) : PageItem {
    override fun getTypeName() = InsertPagesListItemData::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    /**
     * For lastPageId "p7", the key is "InsertPagesListItemData_p7".
     */
    override val key: String
        get() = "${InsertPagesListItemData::class.java.simpleName}_$lastPageId"
}
