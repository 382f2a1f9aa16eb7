/*
 * Empties one event's text slot, writes the content to contentHistory and tells the form to finish
 * with a cancellable deleted message. It runs as a suspend block passed to viewModelScope.launch.
 */
package app.calendarEventForm

import app.resources3.StringResources
import kotlinx.coroutines.CoroutineScope

class ClearTextSlotLambda(
    private val viewModel: CalendarEventFormViewModel,
    private val pageIdentifier: String,
    private val dateCellId: String,
    private val textSlotIdentifier: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = viewModel.state.value.copy(
            isLoading = true)
        // The safe calls mean a missing page or slot leaves the content unchanged, yet the content
        // is still written and the form still finishes.
        viewModel.content.contentPage(pageIdentifier)?.dateEditableTextContent(dateCellId, textSlotIdentifier)?.text = ""
        viewModel.contentHistory.writeContent(viewModel.content)
        viewModel.state.value = viewModel.state.value.copy(
            finish = true,
            snackbarMsgId = StringResources.calendar_event_toast_events_deleted_singular,
            snackbarCancellable = true,
        )
    }

}
