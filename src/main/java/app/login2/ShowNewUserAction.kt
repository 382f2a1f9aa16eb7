/*
 * Navigation action to the new-user destination whose Bundle carries the email and newsletter flag
 * under "email" and "subscribeToNewsletters".
 */
package app.login2

import android.os.Bundle
import com.valnoro.polabox.R
import androidx.navigation.NavDirections

data class ShowNewUser(
        val email: String,
        val subscribeToNewsletters: Boolean
) : NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putBoolean("subscribeToNewsletters", this.subscribeToNewsletters)
        return result
    }

    override val actionId: Int get() = R.id.show_new_user

}
