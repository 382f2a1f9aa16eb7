package app.login

import auth.AuthRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.lanbedor.api.v2.request.OAuthLoginRequest
import com.valnoro.polabox.utils.enums.OAuthLogin

/**
 * The OAuth side of login. The Google client and the account it returned are kept on
 * [googleSignInHelper]; [fetchToken] turns that account into a session.
 */
class LoginRepository {

    class GoogleSignInHelper {
        var client: GoogleSignInClient? = null
        var account: GoogleSignInAccount? = null
    }

    val googleSignInHelper = GoogleSignInHelper()

    /**
     * Signs in with the provider's token. An e-mail unknown to the back end gives an
     * [EmailConfirmation] (the user confirms it and registers); a known one logs in and gives the
     * user's first name (empty when the profile has none); a failure gives a [LoginError].
     */
    suspend fun fetchToken(source: OAuthLogin, loginHint: String?): Any {
        val account = googleSignInHelper.account
        val token = account?.idToken ?: return LoginError(BackendError("No ${source.label} account"))
        return try {
            val email = loginHint ?: account.email
            if (email != null && !AuthRepository.checkEmailExists(email)) {
                EmailConfirmation(email, source.label, token)
            } else {
                AuthRepository.loginWithOAuth(OAuthLoginRequest(source.label, token)) ?: ""
            }
        } catch (e: Exception) {
            LoginError(BackendError(e.message))
        }
    }
}
