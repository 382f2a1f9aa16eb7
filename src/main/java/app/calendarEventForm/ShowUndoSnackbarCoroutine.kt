/*
 * Shows a short snackbar for a finish result and, when its undo action is tapped, starts the view
 * model's saveHistoryJob.
 */
package app.calendarEventForm

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.lifecycle.viewModelScope
import app.resources3.StringResources
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import app.calendar.event.FinishResult
import kotlinx.coroutines.launch

/**
 * Muestra el Snackbar de deshacer cuando el resultado trae un mensaje
 */
context(activity: CalendarEventsActivity)
/**
 * With a null snackbarMsg the returned lambda does nothing, and the label is resolved before
 * launching into the activity's composeScope.
 */
fun showUndoSnackbarAction(content: FinishResult): () -> Unit = {
    val snackbarText = content.snackbarMsg
    if (snackbarText != null) {
        val actionLabel = activity.getString(StringResources.undo_tab_name)
        activity.composeScope.launch {
            showUndoSnackbar(content, snackbarText, actionLabel)
        }
    }
}

context(activity: CalendarEventsActivity)
suspend fun showUndoSnackbar(
    content: FinishResult,
    snackbarText: String,
    actionLabel: String
) {
    // Suspends until the snackbar ends; with no action label, as when snackbarCancellable is
    // false, no action can be performed.
    val result = activity.snackbarHostState.showSnackbar(
        message = snackbarText,
        actionLabel = if (content.snackbarCancellable) actionLabel else null,
        duration = SnackbarDuration.Short,
    )
    when (result) {
        SnackbarResult.ActionPerformed -> {
            activity.viewModel.apply {
                // Launched in viewModelScope rather than composeScope, so the job lives as long as
                // the view model.
                viewModelScope.launch {
                    saveHistoryJob(this@apply)
                }
            }
        }
        SnackbarResult.Dismissed -> {
            // no hacer nada
        }
    }
}
