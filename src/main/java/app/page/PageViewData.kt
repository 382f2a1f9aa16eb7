/*
 * Holds everything drawn on one page as immutable lists of texts, pictures, videos and cells, plus
 * its size, ratio and optional shape. Both the generated equality and isSameLayout compare pages.
 */
package app.page

import kotlinx.collections.immutable.ImmutableList
import app.cell.CellItemModel
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.Shape
import text.element.TextItemModel

data class PageViewData(
    val identifier: String,
    val pageRatio: Double,
    val pageWidthTmm: Int,
    val backgroundColor: String,
    val texts: ImmutableList<TextItemModel>,
    val pictures: ImmutableList<PrintCustoListItemImage>,
    val videos: ImmutableList<VideoItemModel>,
    val cells: ImmutableList<CellItemModel>,
    val shape: Shape?,
    val textsMocks: ImmutableList<TextItemModel>,
) {
    /**
     * Keeps only picture slots whose content is a Picture, so drawable and placeholder slots are
     * dropped. It returns each kept picture's ImageData identifier in slot order.
     */
    fun getPictureIds(): List<ImageData> =
        pictures
            .mapNotNull { it.content as? Picture }
            .map { it.identifier }

    /**
     * The return inside apply leaves the whole function, so page-level texts are checked before
     * any cell texts. An empty page with no cells returns false.
     */
    fun hasEditableTexts() : Boolean {
        texts.mapNotNull { (it.textModel as? ContentTextSlot.Editable) }.apply {
            if(this.isNotEmpty()) return true
        }
        // Flattens the texts of every cell and applies the same Editable test.
        cells.flatMap { it.texts }.mapNotNull { (it.textModel as? ContentTextSlot.Editable) }.apply{ if(this.isNotEmpty()) return true
    }
        return false
    }

    /**
     * Compares the layout fields of two pages, ignoring background color and videos.
     */
    internal fun isSameLayout(other: PageViewData): Boolean =
        identifier == other.identifier &&
            pageRatio == other.pageRatio &&
            pageWidthTmm == other.pageWidthTmm &&
            shape == other.shape &&
            texts == other.texts &&
            pictures == other.pictures &&
            textsMocks == other.textsMocks &&
            cells == other.cells
}
