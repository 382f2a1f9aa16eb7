/*
 * Drives the password step of login or registration. It enables the continue button by password
 * length, runs authentication in the given scope and hands the result to the attached view. It can
 * also request a password reset and then open the recovery screen. The view is read again after
 * each suspension, so a view detached mid-request gets no further calls. The attached view must
 * also be a LoginInputView, since every UI step casts it to one.
 */
package login

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api3.ApiHelpers
import app.api3.SessionRepository
import auth.ViewEnabler as FocusRunnable
import auth.LoginInputPresenter
import auth.LoginInputView
import com.lanbedor.api.v2.request.EmailRequest
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R
import com.valnoro.polabox.login.AuthCredentials
import errors.ErrorHandler

/**
 * Orchestrates password input validation and identity-based authentication.
 *
 * @property scope The coroutine scope in which the requests are launched.
 * @property repository The authentication repository to handle API communication.
 * @property navController Page navigation controller
 */
class LoginPasswordPresenter(
    scope: LifecycleCoroutineScope,
    private val repository: CredentialsAuthenticator,
    private val navController: NavController
) : LoginInputPresenter {

    private val scope: CoroutineScope = scope

    /** The attached UI view, or null when none is attached. */
    var view: LoginPasswordView? = null

    override fun onFocus() {
        val view = this.view
        if (view != null) {
            val inputView = view as LoginInputView
            // The focus runnable is posted 300 ms later rather than run at once.
            inputView.postDelayed(FocusRunnable(inputView, false, 0), 300L)
        }
    }

    override fun onTextChanged(text: String) {
        // With a minimum of 8, a 7-character password disables the button and an 8-character one
        // enables it.
        val isEnabled = text.length >= repository.minPasswordLength
        view?.setContinueButton(isEnabled)

        // New accounts let the view react to every input change
        if (repository.credentials is AuthCredentials.Register) view?.showPasswordHint()
    }

    override fun onSubmit(input: String) {
        // Inputs shorter than the minimum never reach the API.
        if (input.length >= repository.minPasswordLength) {
            scope.launch {
                view?.let {
                    val binding = (it as LoginInputView).binding
                    (binding.button as MaterialButton).alpha = 0.0f
                    val spinner = binding.spinner as ProgressBar
                    spinner.visibility = View.VISIBLE
                }
                // The button stays disabled for the whole request and is re-enabled afterwards
                // whatever the outcome.
                view?.setContinueButton(false)
                try {
                    // The credentials subtype picks which view callback receives the first name,
                    // which may be null.
                    val firstName = repository.authenticate(input)
                    if (repository.credentials is AuthCredentials.Register) view?.onNewUserView(firstName)
                    else view?.onLoginView(firstName)
                } catch (e: Exception) {
                    // Any exception from the request marks the password as incorrect and is
                    // reported with the password error string.
                    view?.showIncorrectPassword()
                    ErrorHandler.handleError(e, R.string.login_password_error)
                }
                view?.let {
                    val binding = (it as LoginInputView).binding
                    (binding.button as MaterialButton).alpha = 1.0f
                    val spinner = binding.spinner as ProgressBar
                    spinner.visibility = View.GONE
                }
                view?.setContinueButton(true)
            }
        } else {
            val view = this.view
            if (view != null) {
                val inputView = view as LoginInputView
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(inputView, inputView.resources.getText(R.string.login_password_error), 0).show()
            }
        }
    }

    /** Requests a password reset e-mail and opens the recovery screen. */
    fun submitEmail() {
        scope.launch {
            view?.let {
                val binding = (it as LoginInputView).binding
                (binding.button as MaterialButton).alpha = 0.0f
                val spinner = binding.spinner as ProgressBar
                spinner.visibility = View.VISIBLE
            }
            try {
                val email = repository.username
                ApiHelpers.requestDefaultPayload { SessionRepository.apiService.identifiedApi.requestPasswordReset(EmailRequest(email)) }
                // Navigation happens only if the reset request did not throw; on failure the user
                // stays on this screen.
                navController.navigate(ShowPasswordRecovery(email))
            } catch (e: Exception) {
                ErrorHandler.handleError(e, R.string.login_password_error)
            }
            view?.let {
                val binding = (it as LoginInputView).binding
                (binding.button as MaterialButton).alpha = 1.0f
                val spinner = binding.spinner as ProgressBar
                spinner.visibility = View.GONE
            }
        }
    }
}
