package login

import android.os.Bundle
import com.valnoro.polabox.R
import v3.w_2

/** Navigation directive for the password recovery flow. */
data class ShowPasswordRecovery(val email: String) : w_2 {
    /**
     * The address travels to the show_password_recovery destination under the key "email".
     */
    override fun a(): Bundle = Bundle().apply { putString("email", email) }
    override fun b(): Int = R.id.show_password_recovery
}
