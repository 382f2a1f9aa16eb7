/*
 * Immutable grid entry holding singular and plural titles, a custo type, an increment quantity and
 * an add-page flag for a page list.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import com.lanbedor.shared.custo.model.CustoType

data class AddAPageListItemData(
    val titleSingular: String?,
    val titlePlural: String?,
    val custoType: CustoType,
    val incrementQuantity: Int,
    val canAddPage: Boolean,
) : PageItem {
    override fun getTypeName() = AddAPageListItemData::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    /**
     * The key is the constant class name, so a grid can hold only one such entry.
     */
    override val key: String
        get() = AddAPageListItemData::class.java.simpleName
}
