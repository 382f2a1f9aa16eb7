/*
 * Rebuilds CheckEmailFragmentArgs from a Bundle by reading one boolean flag, and supplies a
 * default when the flag is missing.
 */
package app.login2

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckEmailFragmentArgs(
        val existingUserLogin: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckEmailFragmentArgs {
            bundle.classLoader = CheckEmailFragmentArgs::class.java.classLoader
            val __existingUserLogin: Boolean
            // A missing key gives false, so an empty Bundle still yields valid arguments.
            if (bundle.containsKey("existing_user_login")) {
                __existingUserLogin = bundle.getBoolean("existing_user_login")
            } else {
                __existingUserLogin = false
            }
            return CheckEmailFragmentArgs(__existingUserLogin)
        }
    }

}
