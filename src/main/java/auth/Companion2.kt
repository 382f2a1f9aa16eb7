package auth

import app.wrapper.ObjectDelegate
import signin.GoogleSignInHolder

/** A screen that starts Google sign-in: it keeps the outcome's receiver in its shared holder. */
interface Companion2 {
    fun attachMessenger(googleSignInMessageSender: ObjectDelegate): GoogleSignInHolder
}
