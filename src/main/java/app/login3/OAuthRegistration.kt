/*
 * Keeps the OAuth provider name, token and original email. It registers a user by sending these,
 * the newsletter flag, and the current country and currency to AuthRepository.
 */
package app.login3

import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import auth.AuthRepository
import base.BaseRegistration
import com.lanbedor.api.v2.request.OAuthRegisterRequest

class OAuthRegistration(val originalEmail: String, private val providerName: String, private val oAuthToken: String) : BaseRegistration() {

    suspend fun register(email: String): String? {
        // Settings come from ApiStateManager when present, otherwise from a freshly built settings
        // state.
        var tempsettings = ApiStateManager.settings ?: buildSettingsState()
        val country: String = tempsettings.country
        tempsettings = ApiStateManager.settings ?: buildSettingsState()
        val currency: String = tempsettings.currency
        val request = OAuthRegisterRequest(
            this.providerName,
            this.oAuthToken,
            this.newsletter,
            email,
            country,
            currency
            )
        return AuthRepository.registerWithOAuth(request)
    }
}
