package auth

import kotlinx.coroutines.Job

/**
 * Owns the end of the signed-in session. App builds one ([AuthManagerImpl]) and hands it to
 * [AuthProvider]; the account menu and the manage-account screen log out through it.
 */
interface AuthManager {
    /** Starts the logout and returns its job, so a caller can cancel a repeated request. */
    fun logout(): Job
}
