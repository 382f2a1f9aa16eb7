/*
 * Composes one row of a lazy list by index. The item at that index is cast to
 * CalendarEventFormItem and drawn as a month header or an event row. Each kind gets its own
 * replaceable group, and any other kind gets an empty one. Header state, the three callbacks and
 * the disabled dates come from the captured fields and go only to event rows.
 */
package app.calendar.event

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.calendarEventForm.CalendarEventFormItem
import app.calendarEventForm.CalendarEventFormUiState
import app.calendarEventForm.EventItem
import app.calendarEventForm.MonthHeaderItem

class MonthItemsContent(
    val items: List<*>,
    val header: CalendarEventFormUiState,
    val onSelect: Function1<*, *>,
    val onClear: () -> Unit,
    val onRetry: Function1<*, *>,
    val disabledDates: Set<*>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // If the caller's flags leave the index's state open, composer.changed(index) decides it.
        // Only the index is compared. The list, callbacks and disabled dates are this object's own
        // vals and are never checked here.
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must be inside items. The cast throws if the element there is not a
            // CalendarEventFormItem.
            val item = items[index] as CalendarEventFormItem
            // Headers and events use different group keys, so when the kind at an index changes,
            // the new row never reuses the slots of the old one.
            if (item is MonthHeaderItem) {
                composer.startReplaceableGroup(1324623761)
                MonthHeaderRow(item, null, composer, 0, 2)
                composer.endReplaceableGroup()
            } else if (item is EventItem) {
                composer.startReplaceableGroup(1324625618)
                EventRow(header, item, onSelect, onClear, onRetry, disabledDates, null, composer, 262144, 64)
                composer.endReplaceableGroup()
            } else {
                // Items of any other kind draw nothing but still open and close a group, so the
                // group structure has the same shape for every row.
                composer.startReplaceableGroup(-1886029343)
                composer.endReplaceableGroup()
            }
        }
    }
}
