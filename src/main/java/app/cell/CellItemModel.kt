/*
 * Holds one cell's layout, optional color hex, optional shape, and the text and picture items that
 * CellLayout binds into child views.
 */
package app.cell

import app.page.PrintCustoListItemImage as ItemResult
import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.shared.custo.model.ElementLayout
import kotlinx.collections.immutable.ImmutableList
import text.element.TextItemModel

data class CellItemModel(
    val identifier: String,
    val layout: ElementLayout,
    val colorHex: String?,
    val texts: ImmutableList<TextItemModel>,
    val pictures: ImmutableList<ItemResult>,
    val shape: Shape?,
)
