/*
 * Describes navigation to the password recovery destination, building a fresh bundle that carries
 * the e-mail under "email".
 */
package login

import android.os.Bundle
import com.valnoro.polabox.R
import androidx.navigation.NavDirections

/** Navigation directive for the password recovery flow. */
data class ShowPasswordRecovery(val email: String) : NavDirections {
    override val arguments: Bundle get() = Bundle().apply { putString("email", email) }
    override val actionId: Int get() = R.id.show_password_recovery
}
