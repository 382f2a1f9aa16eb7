package auth

/** The login screen's host: ends the login with the signed-in user's data. */
interface AuthHost {
    fun finishWithLoginData(userEmail: String?)
}
