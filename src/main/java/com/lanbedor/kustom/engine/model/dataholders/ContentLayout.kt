/*
 * Holds one page layout's slots, date cells, colours and options, and derives filtered views over
 * them: editable, empty and filled photo slots, blank text slots, event slots and dated events.
 * Each getter recomputes from the lists on every access and caches nothing. Only colorKey can
 * change after construction. hasOptions combines the layout count with colour and option counts to
 * decide whether the layout offers alternatives.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.kustom.model.dataholders.OptionCategory
import java.time.YearMonth

data class ContentLayout(
    val identifier: String,
    val displayType: DisplayType,
    val pageType: PageType,
    val heightTmm: Int,
    val widthTmm: Int,
    val photoSlots: List<PhotoSlot>,
    val textSlots: List<ContentTextSlot>,
    val dateCells: List<ContentDateCell>,
    val videos: List<ContentVideo>,
    var colorKey: String,
    val presentations: List<PresentationDefinition>,
    val shapeKey: String?,
    val canBeRotated: Boolean,
    val isRotated: Boolean,
    val isRotationOf: String?,
    val availableOptions: List<OptionCategory>,
    val availableColors: List<ColorDefinition>,
    val conditions: List<LayoutCondition>,
    val title: String?,
    val yearMonth: YearMonth?,
    val category: LayoutCategory?,
    val tag: LayoutTag?
) {

    private val hasEditableText: Boolean
        get() = textSlots.filterIsInstance<ContentTextSlot.Editable>().isNotEmpty()

    val editablePhotoSlots
        get() = photoSlots.filterIsInstance<PhotoSlot.Editable>()

    val emptyPhotoSlots
        get() = editablePhotoSlots.filter { it.isEmpty }

    /**
     * A text slot counts as empty when its text is blank, so text made only of whitespace is empty
     * too.
     */
    val emptyTextSlots
        get() = textSlots.filterIsInstance<ContentTextSlot.Editable>().filter { it.content.text.isBlank() }

    val eventSlots
        get() = dateCells.mapNotNull { it.toEventSlot() }

    /**
     * Empty when yearMonth is null. Otherwise events are sorted by day and tied to the layout's
     * month, so days 12 and 3 come out as 3, then 12.
     */
    val events
        get() = yearMonth?.let { yearMonth ->
            dateCells.mapNotNull { cell: ContentDateCell -> cell.event }
                .sortedBy { it.day }
                .map { event ->
                    Event(yearMonth, event.day, event.text)
                }
        } ?: emptyList()

    fun hasOnlyEditableText(): Boolean = editablePhotoSlots.isEmpty() && hasEditableText

    fun findEditablePhotoSlot(slotId: String) = editablePhotoSlots.firstOrNull { it.id == slotId }

    val filledPhotoSlots: List<PhotoSlot.Editable>
        get() = editablePhotoSlots.filter { it.isFilled }

    val filledPhotoSlotsContent: List<CustoPhoto>
        get() {
            val photos = mutableListOf<CustoPhoto>()
            // Slots that report filled but hold null content are skipped, so the result can be
            // shorter than filledPhotoSlots.
            filledPhotoSlots.forEach { slot ->
                slot.content?.let { photos.add(it) }
            }

            return photos
        }

    fun hasOptions(availableLayoutCount: Int, forcePackColor: Boolean): Boolean {
        // A colour range only counts when the layout has date cells and at least one colour
        // defines more than one cell colour.
        val hasActualRange =
            if (dateCells.isNotEmpty() && availableColors.isNotEmpty()) {
                availableColors.any { it.cellColors.size > 1 }
            } else {
                false
            }

        // forcePackColor suppresses only the multiple-colours test. The other three tests still
        // apply.
        return availableLayoutCount > 1 || (availableColors.size > 1 && !forcePackColor) || availableOptions.size > 1 || hasActualRange
    }

    /**
     * The receiver cell is not read. Every cell maps to the layout identifier plus the first
     * editable text slot, or to null when there is none.
     */
    private fun ContentDateCell.toEventSlot(): EventSlot? =
        textSlots.filterIsInstance<ContentTextSlot.Editable>().firstOrNull().let { editable ->
            if (editable != null)
                EventSlot(identifier, editable)
            else
                null
        }
}
