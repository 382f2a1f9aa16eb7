/*
 * Drives the first-name step. Edits to the name enable the continue button, and the opt-in
 * checkbox writes into the shared state. Submitting builds register credentials from that state
 * and the name, then navigates to the password step.
 */
package signup

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import auth.LoginInputPresenter
import auth.LoginInputView
import auth.ViewEnabler
import com.valnoro.polabox.R
import com.valnoro.polabox.login.AuthCredentials
import options.OptionGroupResult

/** The new-user step: asks for a first name, then goes on to choose a password. */
class NewUserPresenter(private val state: OptionGroupResult, private val navController: NavController) : LoginInputPresenter {

    var view: NewUserViewContract? = null

    /**
     * Focus posts a ViewEnabler to the view; nothing happens when the view is unset or is not a
     * LoginInputView.
     */
    override fun onFocus() {
        (view as? LoginInputView)?.let { it.post(ViewEnabler(it, true, 0)) }
    }

    override fun onTextChanged(text: String) {
        // A name made only of blanks keeps the button disabled.
        view?.setContinueButton(text.isNotBlank())
    }

    override fun onSubmit(input: String) {
        // The opt-in is read at submit time, so only toggles made before submitting count; the
        // name is trimmed.
        val credentials = AuthCredentials.Register(state.email, input.trim(), state.optinState)
        navController.navigate(R.id.show_password, bundleOf("credentials" to credentials))
    }

    override fun onOptin(checked: Boolean) {
        state.optinState = checked
    }
}
