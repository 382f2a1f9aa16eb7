package app.api3

import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import auth.AuthManagerHolder
import auth.AuthManagerImpl
import com.lanbedor.api.v2.request.RegisterGuestRequest

/**
 * The API layer's side of signing in: identified calls first make sure a session exists (a guest
 * one when nobody signed in), and an error that ends the session logs out through the app's
 * [AuthManagerImpl].
 */
object AuthManager {

    /** The app's sign-in owner, or null until App has built it. */
    fun getSession(): AuthManagerImpl? = AuthManagerHolder.instance as? AuthManagerImpl

    /**
     * Registers a guest for the stored (or device) country and currency when there is no session;
     * the answer's session is stored by [ApiHelpers.requestResponse].
     */
    suspend fun registerAsGuest() {
        if (ApiStateManager.session != null) {
            return
        }
        val settings = ApiStateManager.settings ?: buildSettingsState()
        val request = RegisterGuestRequest(settings.country, settings.currency)
        ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().registerGuest(request) }
    }
}
