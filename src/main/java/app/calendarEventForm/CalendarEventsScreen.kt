/*
 * Composes the activity's root: inside the theme it stores a coroutine scope and a snackbar state
 * on the activity, then lays out the Scaffold with the slots that read them.
 */
package app.calendarEventForm

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.theme.ThemeProvider
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity

/**
 * Componible raíz de la actividad
 */
context(activity: CalendarEventsActivity)
val calendarEventMainScreen: @Composable () -> Unit
    get() = {
        ThemeProvider {
            /** Coroutine scope para lanzar el Snackbar */
            activity.composeScope = rememberCoroutineScope()
            /** Estado para el [SnackbarHost]  */
            activity.snackbarHostState = remember { SnackbarHostState() }
            // This must follow both assignments, because the snackbar slot and
            // showUndoSnackbarAction read these activity fields.
            Scaffold(
                snackbarHost = calendarEventSnackbar,
                content = calendarEventContent,
            )
        }
    }
