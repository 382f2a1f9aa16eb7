/*
 * Drives the e-mail login step: continue is enabled only while the trimmed text matches Android's
 * e-mail pattern, and submitting disables it before handing the trimmed address to submitEmail.
 */
package app.login

import android.util.Patterns
import auth.LoginInputPresenter
import auth.ViewEnabler
import com.valnoro.polabox.login.email.LoginEmailView

/** The e-mail step: continue is enabled for a well-formed address, which is then submitted. */
abstract class BaseLoginPresenter(val args: Any) : LoginInputPresenter {

    var view: LoginEmailView? = null

    abstract fun submitEmail(email: String)

    override fun onFocus() {
        view?.let { it.post(ViewEnabler(it, true, 0)) }
    }

    override fun onTextChanged(text: String) {
        view?.setContinueButton(Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches())
    }

    override fun onSubmit(input: String) {
        view?.setContinueButton(false)
        submitEmail(input.trim())
    }

    /**
     * The opt-in is kept only when args is an EditingStatus; otherwise it is dropped.
     */
    override fun onOptin(checked: Boolean) {
        (args as? app.login2.EditingStatus)?.subscribeToNewsletters = checked
    }
}
