package app.calendarEventForm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The form's save step (moved out of app.api3.SessionLogoutAction, where R8 had merged it).
 */
class SaveEventAction(
    private val receiver: Any,
) : () -> Unit {

    override fun invoke() {
        // The receiver must be a CalendarEventFormViewModel; anything else throws
        // ClassCastException.
        val viewModel = receiver as CalendarEventFormViewModel
        val scope = viewModel.viewModelScope
        scope.launch(block = ShowSaveToastLambda(viewModel))
    }
}
