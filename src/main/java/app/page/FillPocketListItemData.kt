/*
 * Grid entry with singular and plural titles, an add-page flag, a remaining count and a minimum
 * page count.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan

data class FillPocketListItemData(
    val titleSingular: String?,
    val titlePlural: String?,
    val canAddPage: Boolean,
    val remaining: Int,
    val minPages: Int,
) : PageItem {
    override fun getTypeName() = FillPocketListItemData::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    /**
     * The class-name key is the same for all instances.
     */
    override val key: String
        get() = FillPocketListItemData::class.java.simpleName
}
