package signin

/** Receives what a Google sign-in started from a login screen comes to. */
interface SignInCallback {
    /** The account was chosen: go on with the OAuth login for [email], bound to [nonce]. */
    fun startOAuthLogin(email: String, nonce: String)

    fun onLoginCancelled()

    fun onIllegalArgument(e: IllegalArgumentException)
}
