/*
 * Page item for the remove-pages entry; its key is the class's simple name.
 */
package app.page

import com.lanbedor.shared.custo.model.CustoType

data class RemovePagesListItemData(
    val titlePlural: String?,
    val custoType: CustoType
) : PageItem {

    override val key: String get() = RemovePagesListItemData::class.java.simpleName
}
