package app.api3

import kotlinx.coroutines.launch

/**
 * Forwards a parameterless call (logout) to the live session.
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
                    val scope = session.scope
                    // Logout is launched in the session's own scope, so invoke returns before
                    // logout completes.
                    scope.launch { session.logout() }
                }
            }

            // Kind 2, the calendar form's save step that R8 had merged into this class, stands in
            // app/calendarEventForm/SaveEventAction.kt.
        }
    }
}
