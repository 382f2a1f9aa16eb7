package app.api3

import app.calendarEventForm.CalendarEventFormViewModel
import androidx.lifecycle.viewModelScope
import app.calendarEventForm.ShowSaveToastLambda
import kotlinx.coroutines.launch

/**
 * Forwards a parameterless call (e.g. logout) to the live session, or to a
 * view-model's save-toast step, depending on the captured reference.
 */
class SessionLogoutAction(
    private val receiver: Any,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 ignore receiver and act on the current session. With no session,
            // nothing happens.
            0, 1 -> {
                val session = AuthManager.getSession()
                if (session != null) {
                    val scope = session.getScope()
                    // Logout is launched in the session's own scope, so invoke returns before
                    // logout completes.
                    scope.launch { session.logout() }
                }
            }

            else -> {
                // Other kinds require a CalendarEventFormViewModel receiver; anything else throws
                // ClassCastException.
                val viewModel = receiver as CalendarEventFormViewModel
                val scope = viewModel.viewModelScope
                scope.launch(block = ShowSaveToastLambda(viewModel, null))
            }
        }
    }
}
