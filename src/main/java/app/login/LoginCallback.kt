/*
 * Observer callback for the login-choice screen whose type picks its job: 0 shows or hides the
 * spinner, 1 ends the login activity with a result string, and any other value navigates on a
 * NavigateEvent.
 */
package app.login

import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import auth.AuthHost
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.login.choice.LoginChoiceProviderFragment

class LoginCallback(val fragment: LoginChoiceProviderFragment, val type: Int) :(Any?)-> Unit {
    override fun invoke(p1: Any?) {
        when(type){
            0 -> {
                    val isLoading = p1 as Boolean?
                    val binding = fragment.binding
                    val circularProgressIndicator = binding?.loginSpinner as ProgressBar?
                    if (circularProgressIndicator != null) {
                        // The spinner is visible while the value is true and GONE otherwise; the
                        // value is expected to be non-null.
                        circularProgressIndicator.setVisibility(if (isLoading!!) View.VISIBLE else View.GONE)
                    }
                }
            1 ->{
                val data = p1 as String
                val activity = fragment.activity
                // This runs only when the host implements AuthHost, and the host is then cast to
                // LoginActivity.
                if (activity is AuthHost) {
                    (activity as LoginActivity).finishWithLoginData(data)
                }
            }
            else ->{
            val event = p1 as AuthEvent?
            if (event != LoginIdle && event is NavigateEvent) {
                fragment.findNavController().navigate(event.direction)
            }
        }
        }
    }

}
