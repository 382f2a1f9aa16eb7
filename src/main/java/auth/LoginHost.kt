package auth

/** What the password screens ask of the login activity. */
interface LoginHost {
    /** The user forgot the password: a reset e-mail is requested. */
    fun onForgotPassword()

    /** A new account was made; [text] is the user's first name. */
    fun onNewUserView(text: String?)

    /** An existing account signed in; [text] is the user's first name. */
    fun onLoginView(text: String?)
}
