package app.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valnoro.polabox.R

/** From the provider choice to the e-mail check; an existing-user login hides the terms box. */
data class LoginLoading(val existingUserLogin: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.show_check_email

    override val arguments: Bundle get() = Bundle().apply { putBoolean("existing_user_login", existingUserLogin) }
}
