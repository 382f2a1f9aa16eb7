/*
 * Shows a short snackbar with one action and, only when the user taps that action, runs
 * saveHistoryJob for the activity's view model. showSnackbar suspends until the snackbar is
 * dismissed or acted on, so the check that follows sees the final outcome.
 */
package app.calendarEventForm

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import kotlinx.coroutines.launch

class ShowUndoSnackbarCoroutine2(
    private val activity: CalendarEventsActivity, 
    private val message: String, 
    private val actionLabel: String
) {
    suspend fun show() {
        val result = activity.snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Short
        )
        if (result == SnackbarResult.ActionPerformed) {
            val viewModel = activity.viewModel
            // The job runs in viewModelScope, so it is tied to the view model's lifetime rather
            // than to the snackbar's coroutine.
            viewModel.viewModelScope.launch {
                saveHistoryJob(viewModel)
            }
        }
    }
}
