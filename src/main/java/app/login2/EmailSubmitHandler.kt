/*
 * Checks whether the email already exists and then navigates. An existing email leads to the
 * existing-user action with login credentials, and a new one leads to the new-user action with the
 * newsletter choice. While the check runs, the continue button is hidden and a spinner is shown.
 */
package app.login2

import android.view.View
import auth.AuthRepository
import com.valnoro.polabox.R
import com.valnoro.polabox.login.AuthCredentials
import errors.ErrorHandler
import kotlin.coroutines.cancellation.CancellationException

class EmailSubmitHandler(
    private val presenter: LoginEmailPresenter,
    private val email: String
) {
    suspend fun submit() {
        presenter.view?.binding?.continueButton?.alpha = 0f
        presenter.view?.binding?.spinner?.visibility = View.VISIBLE

        try {
            val userExists = AuthRepository.checkEmailExists(email)
            val directions = if (userExists) {
                ShowExistingUser(AuthCredentials.Login(email))
            } else {
                // If args is not an EditingStatus, the cast throws inside the try, and the generic
                // catch below handles it.
                ShowNewUser(email, (presenter.args as EditingStatus).subscribeToNewsletters)
            }
            presenter.navController.navigate(directions)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            presenter.view?.setContinueButton(true)
            ErrorHandler.handleError(exception, R.string.login_password_error)
        }

        // This runs after success and after a handled failure; a cancellation skips it.
        presenter.view?.binding?.continueButton?.alpha = 1f
        presenter.view?.binding?.spinner?.visibility = View.GONE
    }
}
