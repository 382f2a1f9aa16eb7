/*
 * Runs one email registration: it shows the spinner, registers through the presenter's
 * OAuthRegistration, passes the result to the listener, then restores the button.
 */
package app.login3

import android.view.View
import kotlin.coroutines.cancellation.CancellationException
import com.valnoro.polabox.R
import errors.ErrorHandler

class LoginSubmitTask(private val presenter: LoginEmailPresenter, private val email: String) {
    suspend fun submit() {
        val v = presenter.view
        if (v != null) {
            v.binding.button.alpha = 0.0f
            v.binding.spinner.visibility = View.VISIBLE
        }
        try {
            val userData = (presenter.registration as OAuthRegistration).register(email)
            presenter.listener?.finishWithNewUserData(userData)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            ErrorHandler.handleError(exception, R.string.login_password_error)
        }
        // The view is read again because detach may have cleared it during the suspending call.
        val v2 = presenter.view
        if (v2 != null) {
            v2.binding.button.alpha = 1.0f
            v2.binding.spinner.visibility = View.GONE
        }
    }
}
