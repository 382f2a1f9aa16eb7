/*
 * Builds the display model of one date cell. It resolves the cell's colour palette from the
 * layout's colour key, the cell's colour key and the cell's state. It then turns the cell's text
 * and photo slots that pass their conditions into text and picture models, and packs them with the
 * cell's shape into a CellItemModel. Missing colours stop mapping at ensureNotNull, and
 * unsupported slot kinds throw.
 */
package app.custo5

import app.cell.CellItemModel
import checks.ensureNotNull
import app.page.DrawablePicture
import app.page.PlaceHolder
import conditions.allElementsAvailable
import kotlinx.collections.immutable.toImmutableList
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.Asset
import com.lanbedor.kustom.engine.model.dataholders.CellColorState
import com.lanbedor.kustom.engine.model.dataholders.ContentDateCell
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.Shape
import photos.ContentPageSource
import text.element.TextItemModel

internal object DateCellMapper {

    suspend fun mapDateCell(
        pageIdentifier: String,
        cell: ContentDateCell,
        layout: ContentLayout,
        locale: ContentLocale,
        startingDate: Int,
        firstMonth: String,
        shapes: List<Shape>,
        colorProvider: List<Asset>,
        pageSource: ContentPageSource
    ): CellItemModel {
        // Colours are looked up in two levels: layout.colorKey chooses the colour set, and
        // cell.colorKey chooses the palette inside it. The code below uses both results as
        // non-null, so ensureNotNull must not return when either is missing.
        val colorDefinition = layout.availableColors
            .firstOrNull { it.colorKey == layout.colorKey }
        ensureNotNull({ "No available color for key ${layout.colorKey}" }, colorDefinition)
        val cellPalette = colorDefinition.cellColors
            .firstOrNull { it.key == cell.colorKey }
        ensureNotNull({ "No cell color ${cell.colorKey} for layout color ${layout.colorKey}" }, cellPalette)

        // The palette entry for the state may be null. A null entry leaves the cell transparent
        // and without tint colours, and it makes any surviving text slot fail its text colour
        // check.
        val cellColor = when (cell.state) {
            CellColorState.DEFAULT -> cellPalette.default
            CellColorState.ACTIVE -> cellPalette.activeCell
            CellColorState.INACTIVE -> cellPalette.inactiveCell
        }

        // Slots are kept when their conditions hold against firstMonth. Inactive cells drop
        // editable slots, so an inactive cell can show only interpolated text.
        val texts = cell.textSlots
            .filter { allElementsAvailable(firstMonth, it.conditions) }
            .mapNotNull { slot ->
                if (cell.isInactive && slot is ContentTextSlot.Editable) {
                    null
                } else {
                    val textColor = cellColor?.textColors?.firstOrNull { it.key == slot.colorKey }
                    ensureNotNull({ "No text color in cell ${cell.identifier} for ${cellPalette.key}" }, textColor)
                    val value = when (slot) {
                        is ContentTextSlot.Interpolated -> {
                            // The value comes from the cell's interpolated value whose key equals
                            // the slot identifier; requireNotNull throws IllegalArgumentException
                            // when there is none.
                            requireNotNull(cell.interpolatedValues.firstOrNull { it.key == slot.identifier }).value
                        }

                        is ContentTextSlot.Editable -> ""

                        is ContentTextSlot.Forced, is ContentTextSlot.DateText -> {
                            throw UnsupportedOperationException("ContentTextSlot $slot is not managed in `ContentDateCell`")
                        }
                    }
                    TextItemModel(
                        textModel = slot,
                        textColorHex = textColor.hexaCode,
                        locale = locale,
                        interpolatedText = value,
                        interpolatedFontRes = null
                    )
                }
            }
            .toImmutableList()

        val placeholder = PlaceHolder(strokeColor = null, fillColor = null, showTextAndIcon = false)

        // Photo slots go through the same condition filter and are ordered by ZIndexComparator.
        // They are built as non-editable elements that share one placeholder with no stroke, fill,
        // text or icon. For an inactive cell, only pictures whose content is a DrawablePicture are
        // kept.
        val pictures = cell.photoSlots
            .filter { allElementsAvailable(firstMonth, it.conditions) }
            .sortedWith(ZIndexComparator(0))
            .map {
                PhotoSlotBuilder.buildPhotoElement(
                    photoSlot = it,
                    articleId = pageIdentifier,
                    pageIdentifier = "na",
                    placeHolder = placeholder,
                    dpi = startingDate,
                    isEditable = false,
                    shapes = shapes,
                    tintColors = cellColor?.tintColors.orEmpty(),
                    assets = colorProvider,
                    photoSource = pageSource,
                    defaultPhoto = null
                )
            }.filter { cell.isInactive.not() || it.content is DrawablePicture }
            .toImmutableList()

        // A missing palette entry falls back to #00000000, which is fully transparent. The shape
        // is null when no shape matches cell.shapeKey.
        return CellItemModel(
            identifier = cell.identifier,
            layout = cell.layout,
            colorHex = cellColor?.hexaCode ?: "#00000000",
            texts = texts,
            pictures = pictures,
            shape = shapes.firstOrNull { it.key == cell.shapeKey }
        )
    }
}
