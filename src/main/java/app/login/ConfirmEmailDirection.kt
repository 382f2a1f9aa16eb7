/*
 * Navigation direction to the confirm-email screen, carrying email, provider and token as string
 * arguments under those three key names.
 */
package app.login

import android.os.Bundle
import com.valnoro.polabox.R
import androidx.navigation.NavDirections

data class ConfirmEmailDirection(public val email: String, public val provider: String,public val token: String) : NavDirections{
    override val actionId: Int get() = R.id.show_confirm_email_view

    /**
     * A fresh Bundle is built on every read.
     */
    override val arguments: Bundle get() = Bundle().apply{
        putString("email", email)
        putString("provider", provider)
        putString("token", token)
    }

    override fun toString(): String = "ShowConfirmEmailView(email=$email, provider=$provider, token=$token)"

}
