/*
 * Rebuilds the e-mail confirmation step's three string arguments from a navigation Bundle, failing
 * if any is absent.
 */
package confirmemail

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the e-mail confirmation step, as ConfirmEmailDirection writes them. */
data class ConfirmEmailFragmentArgs(val originalEmail: String, val providerName: String, val oAuthToken: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmEmailFragmentArgs {
            // Reads through this bundle use this class's class loader.
            bundle.classLoader = ConfirmEmailFragmentArgs::class.java.classLoader
            // A missing or null key throws IllegalArgumentException naming that key.
            fun required(key: String) = requireNotNull(bundle.getString(key)) { "Required argument \"$key\" is missing" }
            return ConfirmEmailFragmentArgs(required("email"), required("provider"), required("token"))
        }
    }
}
