/*
 * Navigation action to the existing-user destination that stores AuthCredentials in its argument
 * Bundle under "credentials".
 */
package app.login2

import android.os.Bundle
import android.os.Parcelable
import com.valnoro.polabox.R
import com.valnoro.polabox.login.AuthCredentials
import java.io.Serializable
import androidx.navigation.NavDirections

data class ShowExistingUser(
        val credentials: AuthCredentials
) : NavDirections {

    @Suppress("PASSED_TYPE_NOT_FINAL")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The storage method depends on the static type of AuthCredentials. Parcelable is checked
        // first, so a type that implements both is stored as Parcelable. A type that implements
        // neither makes reading arguments throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(AuthCredentials::class.java)) {
            result.putParcelable("credentials", this.credentials as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthCredentials::class.java)) {
            result.putSerializable("credentials", this.credentials as Serializable)
        } else {
            throw UnsupportedOperationException(AuthCredentials::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override val actionId: Int get() = R.id.show_existing_user

}
