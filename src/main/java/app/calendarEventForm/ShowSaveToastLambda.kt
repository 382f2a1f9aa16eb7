/*
 * Writes the view model's content to contentHistory, then tells the form to finish with a snackbar
 * message that depends on the mode. isLoading is raised before the write, and finish is set only
 * after it.
 */
package app.calendarEventForm

import app.resources3.StringResources
import kotlinx.coroutines.CoroutineScope

class ShowSaveToastLambda(
    private val viewModel: CalendarEventFormViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = viewModel.state.value.copy(
            isLoading = true,
        )
        viewModel.contentHistory.writeContent(viewModel.content)
        // Editing gives an updated message that can be cancelled. Adding gives an added message
        // that cannot.
        val snackbarCancellable = viewModel.editingExisting
        val snackbarMsg =
            if (viewModel.editingExisting) {
                StringResources.calendar_event_toast_event_updated
            } else {
                StringResources.calendar_event_toast_event_added
            }
        viewModel.state.value = viewModel.state.value.copy(
            finish = true,
            snackbarMsgId = snackbarMsg,
            snackbarCancellable = snackbarCancellable,
        )
    }

}
