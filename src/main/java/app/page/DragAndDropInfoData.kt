/*
 * Grid entry wrapping an untyped item list, keyed by its class name whatever items it holds.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan

data class DragAndDropInfoData(
    val items: List<*>
) : PageItem {
    override fun getTypeName() = DragAndDropInfoData::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    override val key: String
        get() = DragAndDropInfoData::class.java.simpleName
}
