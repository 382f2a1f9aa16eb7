package login

import app.api3.ApiGateway
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import com.lanbedor.api.v2.model.ApiSession
import com.lanbedor.api.v2.request.LoginRequest
import com.lanbedor.api.v2.request.RegisterRequest
import com.valnoro.polabox.login.AuthCredentials

/**
 * Handles authentication API calls for the given credentials.
 *
 * @property credentials The specific authentication context (Email and Purpose).
 * @property minPasswordLength Validation threshold for password input.
 */
class CredentialsAuthenticator(
    val credentials: AuthCredentials,
    val minPasswordLength: Int
) {
    /** The e-mail address of the credentials. */
    val username = credentials.email

    /**
     * Logs in or registers the user against the API, depending on the credentials.
     *
     * @param password The user-provided credential string.
     * @return The first name of the session's user, or null.
     */
    suspend fun authenticate(password: String): String? {
        // This `when` is used as a value with no else branch, so these two branches must cover
        // every AuthCredentials case; adding a case requires a branch here.
        val session = when (credentials) {
            is AuthCredentials.Login -> {
                val request = LoginRequest(credentials.email, password)
                ApiHelpers.requestDefaultPayload { SessionRepository.apiService.defaultApi.login(request) }
            }
            is AuthCredentials.Register -> {
                // Country and currency come from the stored settings. When none are stored, both
                // fall back to defaults built from the device locale, and that fallback is built
                // separately for each field.
                val request = RegisterRequest(
                    credentials.email,
                    password,
                    country = (ApiStateManager.settings ?: buildSettingsState()).country,
                    currency = (ApiStateManager.settings ?: buildSettingsState()).currency,
                    newsletter = credentials.optinNewsLetter
                )
                ApiHelpers.requestDefaultPayload { SessionRepository.apiService.defaultApi.register(request) }
            }
        }
        // The session is stored before the name is read. A null at any step yields null rather
        // than an error.
        return ApiStateManager.storeSession(session as ApiSession)?.user?.firstName
    }
}
