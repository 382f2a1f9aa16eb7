/*
 * Drives the email login step. attachView prepares the view, submitEmail launches a
 * LoginSubmitTask in the lifecycle scope, and detach clears the listener and view, which the task
 * reads again later.
 */
package app.login3

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import auth.LoginListener
import auth.ViewEnabler
import base.BasePresenter
import com.valnoro.polabox.R
import com.valnoro.polabox.login.email.LoginEmailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginEmailPresenter(scope: LifecycleCoroutineScope, registration: OAuthRegistration, var listener: LoginListener?) : BasePresenter(registration) {
    private val scope: CoroutineScope = scope

    override fun detach() {
        this.listener = null
        this.view = null
    }

    override fun submitEmail(email: String) {
        this.scope.launch { LoginSubmitTask(this@LoginEmailPresenter, email).submit() }
    }

    fun attachView(view: LoginEmailView) {
        this.view = view
        view.postDelayed(ViewEnabler(view, true, 0), 300L)
        // A non-blank original email from the OAuth provider switches the screen to its
        // confirmation form, revealing the checkbox and the privacy link.
        if (!(registration as OAuthRegistration).originalEmail.isBlank()) {
            view.titleView.setText(R.string.login_email_confirmation)
            view.checkboxLayout.visibility = View.VISIBLE
            view.privacyLinkView.visibility = View.VISIBLE
        }
    }
}
