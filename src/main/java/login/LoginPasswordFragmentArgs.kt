package login

import android.os.Bundle
import android.os.Parcelable
import com.valnoro.polabox.login.AuthCredentials
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Navigation arguments of LoginPasswordFragment.
 * Provides type-safe access to the [AuthCredentials] passed during login/register
 * navigation.
 */
data class LoginPasswordFragmentArgs(val credentials: AuthCredentials) : NavArgs {

    companion object {
        /**
         * Creates navigation arguments from a [Bundle].
         *
         * @param bundle The bundle containing navigation arguments.
         * @return Configured instance of [LoginPasswordFragmentArgs].
         * @throws UnsupportedOperationException if [AuthCredentials] is neither Parcelable nor Serializable.
         * @throws IllegalArgumentException if required arguments are missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginPasswordFragmentArgs {
            // Set the class loader before reading so the bundle can unmarshal AuthCredentials with
            // this app's classes.
            bundle.classLoader = LoginPasswordFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("credentials")) {
                throw IllegalArgumentException("Required argument \"credentials\" is missing and does not have an android:defaultValue")
            } else {
                // This checks the declared type, not the stored value, so it fails the same way
                // for every bundle, before anything is read.
                if (!Parcelable::class.java.isAssignableFrom(AuthCredentials::class.java) &&
                    !Serializable::class.java.isAssignableFrom(AuthCredentials::class.java)
                ) {
                    throw UnsupportedOperationException(AuthCredentials::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null passes the containsKey check, so it is
                // rejected here.
                val credentials = bundle.get("credentials") as AuthCredentials?
                    ?: throw IllegalArgumentException("Argument \"credentials\" is marked as non-null but was passed a null value.")
                return LoginPasswordFragmentArgs(credentials)
            }
        }
    }
}
