/*
 * Runs the login flow and reports it through three LiveData streams: loading, backend errors and
 * navigation events. continueLoginWithGoogle unpacks the Google picker result, stores the account
 * on the repository's helper and starts loginWithOAuth in viewModelScope. loginWithOAuth brackets
 * fetchToken with loading true and false. It turns an EmailConfirmation into a navigation and a
 * LoginError into an error event; other results emit nothing, and exceptions go to ErrorHandler.
 */
package app.login

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import app.api3.ApiHelpers
import com.valnoro.polabox.utils.enums.OAuthLogin
import errors.ErrorHandler

class LoginViewModel(val tokenProvider: LoginRepository) : ViewModel() {

    public val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val errorEvents: MutableLiveData<BackendError> = MutableLiveData()
    val navigationEvents: MutableLiveData<AuthEvent> = MutableLiveData()

    private fun navigateToConfirmEmail(confirmation: EmailConfirmation) {
        val direction = ConfirmEmailDirection(confirmation.email, confirmation.provider, confirmation.token)
        // The navigation is set, then LoginIdle is queued so the event is not replayed to later
        // observers.
        navigationEvents.setValue(NavigateEvent(direction))
        navigationEvents.postValue(LoginIdle)
    }

    suspend fun loginWithOAuth(oAuthSource: OAuthLogin, loginHint: String?) {
        // setValue needs the main thread, so this must be called from it, as viewModelScope does.
        loadingState.setValue(true)
        try {
            val result = ApiHelpers.requestNonNull { tokenProvider.fetchToken(oAuthSource, loginHint) }
            if (result is EmailConfirmation) {
                navigateToConfirmEmail(result)
            } else if (result is LoginError) {
                errorEvents.setValue(result.error)
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        } finally {
            loadingState.setValue(false)
        }
    }

    /** Google's account picker returned: keep the account, then sign in with its token. */
    fun continueLoginWithGoogle(data: Intent) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            // A failed picker result becomes a BackendError with the exception message, and no
            // login is attempted.
            errorEvents.setValue(BackendError(e.message))
            return
        }
        tokenProvider.googleSignInHelper.account = account
        viewModelScope.launch { loginWithOAuth(OAuthLogin.GOOGLE, account.email) }
    }
}
