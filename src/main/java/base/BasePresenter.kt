/*
 * Checks the e-mail step's input and passes the trimmed address to submitEmail. Every view call is
 * skipped once detach has cleared view, and the newsletter tick is stored on the shared
 * registration.
 */
package base

import android.util.Patterns
import auth.LoginInputPresenter
import auth.ViewEnabler
import com.valnoro.polabox.login.email.LoginEmailView

/** The e-mail confirmation step of a registration. */
abstract class BasePresenter(val registration: BaseRegistration) : LoginInputPresenter {

    var view: LoginEmailView? = null

    abstract fun submitEmail(email: String)

    /** The screen goes away: the presenter lets go of it. */
    open fun detach() {
        view = null
    }

    override fun onFocus() {
        view?.let { it.post(ViewEnabler(it, true, 0)) }
    }

    override fun onTextChanged(text: String) {
        // The input is trimmed first, so spaces around a pasted address don't turn continue off.
        view?.setContinueButton(Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches())
    }

    override fun onSubmit(input: String) {
        // Turned off first, so continue can't be pressed again while submitEmail runs.
        view?.setContinueButton(false)
        submitEmail(input.trim())
    }

    override fun onOptin(checked: Boolean) {
        registration.newsletter = checked
    }
}
