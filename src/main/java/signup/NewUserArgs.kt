/*
 * Rebuilds the new-user step's arguments from a navigation Bundle. The email is required and the
 * newsletter opt-in is read as an optional flag.
 */
package signup

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the new-user step, as ShowNewUser writes them. */
data class NewUserArgs(val email: String, val optin: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewUserArgs {
            bundle.classLoader = NewUserArgs::class.java.classLoader
            // A missing email throws IllegalArgumentException. The opt-in key
            // "subscribeToNewsletters" differs from the field name and defaults to false.
            val email = requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" }
            return NewUserArgs(email, bundle.getBoolean("subscribeToNewsletters", false))
        }
    }
}
