package app.login

import androidx.lifecycle.I_2
import androidx.lifecycle.ViewModel
import app.api3.ApiHelpers
import com.valnoro.polabox.utils.enums.OAuthLogin
import errors.ErrorHandler

class LoginViewModel(val tokenProvider: LoginRepository) : ViewModel() {

    public val loadingState: I_2<Boolean> = I_2()
    val errorEvents: I_2<BackendError?> = I_2()
    val navigationEvents: I_2<AuthEvent> = I_2()

    private fun navigateToConfirmEmail(confirmation: EmailConfirmation) {
        val direction = ConfirmEmailDirection(confirmation.email, confirmation.provider, confirmation.token)
        navigationEvents.j(NavigateEvent(direction))
        navigationEvents.k(LoginIdle)
    }

    suspend fun loginWithOAuth(oAuthSource: OAuthLogin, loginHint: String?) {
        loadingState.j(true)
        try {
            val result = ApiHelpers.requestNonNull { tokenProvider.fetchToken(oAuthSource, loginHint) }
            // Any other result changes no state; only the loading flag is reset.
            if (result is EmailConfirmation) {
                navigateToConfirmEmail(result)
            } else if (result is LoginError) {
                errorEvents.j(result.error)
            }
        } catch (e: Exception) {
            // Exceptions go to ErrorHandler and do not reach the caller.
            ErrorHandler.handleError(e)
        } finally {
            // Resets the loading flag on every exit path, including after an exception.
            loadingState.j(false)
        }
    }
}
