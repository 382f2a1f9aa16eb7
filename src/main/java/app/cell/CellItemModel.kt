package app.cell

import app.page.ItemResult
import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.shared.custo.model.ElementLayout
import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class, two models are equal only when all six fields are equal.
 */
data class CellItemModel(
    val identifier: String,
    val layout: ElementLayout,
    val colorHex: String?,
    val texts: ImmutableList<Any>,
    val pictures: ImmutableList<ItemResult>,
    val shape: Shape?,
)
