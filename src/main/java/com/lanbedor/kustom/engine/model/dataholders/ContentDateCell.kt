/*
 * Holds one date cell's layout, mutable color state and slots, and derives an Event from them. The
 * event getter takes text from the first editable slot. It then finds the first interpolated slot
 * marked as a number and looks up that slot's identifier in interpolatedValues. Blank text or any
 * missing step yields null.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.shared.custo.model.ElementLayout

class ContentDateCell(
    val identifier: String,
    val layout: ElementLayout,
    var colorKey: String,
    var state: CellColorState,
    val photoSlots: List<PhotoSlot>,
    val textSlots: List<ContentTextSlot>,
    val interpolatedValues: List<InterpolatedValues>,
    val shapeKey: String?
) {

    private fun findEditableTextSlot(textSlotId: String): ContentTextSlot.Editable? {
        // Both the type and the identifier must match, so a non-editable slot with the same id is
        // skipped.
        return textSlots.firstOrNull { it is ContentTextSlot.Editable && it.identifier == textSlotId } as? ContentTextSlot.Editable
    }

    fun findEditableTextContent(textSlotId: String): TextContent? {
        return findEditableTextSlot(textSlotId)?.content
    }

    val event: Event?
        get() {
            val slot = textSlots.firstOrNull { it is ContentTextSlot.Editable } as? ContentTextSlot.Editable
            val text = slot?.content?.text

            // An Event is found only if text is not null or blank
            if (text.isNullOrBlank()) return null

            val day = textSlots.firstOrNull { it is ContentTextSlot.Interpolated && it.content == ContentTextSlot.Interpolated.Content.VALUE_NUMBER } as? ContentTextSlot.Interpolated
            val slotId = day?.identifier ?: return null
            // A value of "14" gives day 14; non-numeric text makes toInt throw instead of
            // returning null.
            val number = interpolatedValues.firstOrNull { it.key == slotId }?.value?.toInt() ?: return null

            return Event(number, text)
        }

    val isActive: Boolean
        get() = state == CellColorState.ACTIVE
    val isInactive: Boolean
        get() = state == CellColorState.INACTIVE

    class InterpolatedValues(val key: String, var value: String)

    class Event(val day: Int, val text: String)
}
