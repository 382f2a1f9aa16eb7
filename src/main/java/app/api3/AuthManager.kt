package app.api3

import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import auth.AuthManagerHolder
import auth.AuthManagerImpl
import com.lanbedor.api.v2.request.RegisterGuestRequest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The API layer's side of signing in: identified calls first make sure a session exists (a guest
 * one when nobody signed in), and an error that ends the session logs out through the app's
 * [AuthManagerImpl].
 */
object AuthManager {

    /** The app's sign-in owner, or null until App has built it. */
    fun getSession(): AuthManagerImpl? = AuthManagerHolder.instance as? AuthManagerImpl

    /** One guest registration at a time, whichever client (OkHttp or Ktor) asks. */
    private val guestLock = Mutex()

    /**
     * Registers a guest for the stored (or device) country and currency when there is no session;
     * the answer's session is stored by [ApiHelpers.requestResponse].
     */
    suspend fun registerAsGuest(): Unit = guestLock.withLock {
        if (ApiStateManager.session != null) {
            return@withLock
        }
        val settings = ApiStateManager.settings ?: buildSettingsState()
        val request = RegisterGuestRequest(settings.country, settings.currency)
        ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().registerGuest(request) }
    }
}
