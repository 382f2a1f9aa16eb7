/*
 * Handles the two login buttons, chosen by type. Type 0 records Google as the registration method,
 * gets or builds the cached Google client asking for email and an ID token, and signs it out. When
 * sign-out completes, it hands the launcher and client to SignOutCompleteListener. Other types
 * record email and emit a navigation to LoginLoading(false).
 */
package app.login

import android.view.View
import com.valnoro.polabox.R
import app.google.signin.SignOutCompleteListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.login.choice.LoginChoiceProviderFragment

class LoginClickListener(val activity: LoginActivity, val fragment: LoginChoiceProviderFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            0->{
                activity.registrationMethod = "google"
                val tokenProvider = fragment.viewModel.tokenProvider
                val launcher = fragment.activityResultLauncher
                val googleSignInHelper = tokenProvider.googleSignInHelper
                // The Google client is built once and cached on the helper
                var client = googleSignInHelper.client
                if (client == null) {
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestIdToken(activity.getString(R.string.google_login_web_client_id)).build()
                    client = GoogleSignIn.getClient(activity, options)
                    googleSignInHelper.client = client
                }
                // Sign-out runs before every Google attempt, and nothing further happens here
                // until it completes.
                client.signOut().addOnCompleteListener(SignOutCompleteListener(launcher, client, 0))
            }
            else ->{
                activity.registrationMethod = "email"
                val direction = LoginLoading(false)
                val navigationEvents = fragment.viewModel.navigationEvents
                navigationEvents.setValue(NavigateEvent(direction))
                // setValue delivers the navigation at once; the queued LoginIdle then replaces it,
                // so a later observer does not replay the navigation.
                navigationEvents.postValue(LoginIdle)
            }
        }
    }

}
