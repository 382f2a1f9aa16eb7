package auth

/** Told when a registration (e-mail confirmed after an OAuth sign-in) has made a new account. */
interface LoginListener {
    fun finishWithNewUserData(userEmail: String?)
}
