package login

import auth.AddressFormState

/** The password step: known password (login) or new password (registration). */
interface LoginPasswordView : AddressFormState {
    fun showIncorrectPassword()

    fun showPasswordHint()

    fun onNewUserView(text: String?)

    fun onLoginView(text: String?)
}
