package app.googleauth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** Holds the Google account signed in, if any. */
interface AccountHolder {
    fun getAccount(): GoogleSignInAccount?
}
