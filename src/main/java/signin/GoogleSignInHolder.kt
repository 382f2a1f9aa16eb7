package signin

/**
 * Shared by the screens that start a Google sign-in (MainActivity, LoginActivity): holds the
 * callback object that receives the sign-in's outcome, replaced by each attachMessenger call.
 */
class GoogleSignInHolder {
    var messageSender: Any? = null
}
