/*
 * Returns navigation destination content for the event form. Both branches show EventFormScreen on
 * the activity's form view model and finish through finishWithResult, and they differ only in
 * title, checked state and delete button.
 */
package app.calendarEventForm

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.resources3.StringResources
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import app.calendar.event.EventFormScreen

/**
 * Constructor de pantallas del formulario para las rutas de navegación.
 * [kind] 0 abre el formulario en modo edición, cualquier otro valor en modo creación.
 */
context(activity: CalendarEventsActivity)
/**
 * onDismiss is handed on as the screen's showDatePicker callback.
 */
fun eventFormScreen(
    kind: Int,
    onDismiss: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = when (kind) {
    // Edit mode starts unchecked and shows the delete button, while the creation branch below
    // starts checked and hides it.
    0 -> { _ ->
        EventFormScreen(
            titleRes = StringResources.calendar_event_screen_title_edition,
            checked = false,
            showDelete = true,
            viewModel = activity.formViewModel,
            showDatePicker = onDismiss,
            finish = activity::finishWithResult,
        )
    }
    else -> { _ ->
        EventFormScreen(
            titleRes = StringResources.calendar_event_screen_title_creation,
            checked = true,
            showDelete = false,
            viewModel = activity.formViewModel,
            showDatePicker = onDismiss,
            finish = activity::finishWithResult,
        )
    }
}
