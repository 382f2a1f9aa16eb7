package app.api3

/**
 * The error code of a failed API call, checked for the codes that end the session: CBE-4 (the back
 * end no longer knows the signed-in user) runs [endSession], so the app logs out.
 */
object StringUtils {
    const val USER_NOT_LOGGED = "CBE-4"

    fun checkErrorCode(code: String, endSession: () -> Unit) {
        if (code == USER_NOT_LOGGED) {
            endSession()
        }
    }
}
