/*
 * Turns a deletion result into an undo snackbar. The message uses the singular string for a count
 * of exactly one and the plural string, with the count as its format argument, for any other
 * count, zero included. Results that are not a DeletedEventsResult do nothing.
 */
package app.calendarEventForm

import app.resources3.StringResources
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import kotlinx.coroutines.launch

class DeletedEventsToastCoroutine(private val activity: CalendarEventsActivity) {
    suspend fun show(result: Any?) {
        if (result is DeletedEventsResult) {
            val message = if (result.count == 1) {
                activity.getString(StringResources.calendar_event_toast_events_deleted_singular)
            } else {
                activity.getString(StringResources.calendar_event_toast_events_deleted_plural, result.count)
            }
            val actionLabel = activity.getString(StringResources.undo_tab_name)

            // The snackbar runs in its own coroutine on the activity's compose scope, so show
            // returns without waiting for the user.
            activity.composeScope.launch {
                ShowUndoSnackbarCoroutine2(activity, message, actionLabel).show()
            }
        }
    }
}
