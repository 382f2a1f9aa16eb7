/*
 * Builds the Scaffold's snackbar and body slots, reading all of their state from the
 * CalendarEventsActivity given as context.
 */
package app.calendarEventForm

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity

/**
 * Slots para el [Scaffold] de la actividad
 */

/**
 * Slot para el Snackbar
 */
context(activity: CalendarEventsActivity)
/**
 * Ignores the state that Scaffold passes in and shows activity.snackbarHostState, which is where
 * showUndoSnackbar posts its messages.
 */
val calendarEventSnackbar: @Composable (SnackbarHostState) -> Unit
    get() = { _ ->
        SnackbarHost(activity.snackbarHostState)
    }

/**
 * Slot para el cuerpo del [Scaffold]
 */
context(activity: CalendarEventsActivity)
/**
 * The Scaffold's inner padding goes to the event list so its content is not covered.
 */
val calendarEventContent: @Composable (PaddingValues) -> Unit
    get() = { innerPadding ->
        activity.ListEvents(
            navController = activity.navController,
            modifier = Modifier.padding(innerPadding),
        )
    }
