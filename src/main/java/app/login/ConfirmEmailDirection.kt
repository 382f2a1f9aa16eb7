package app.login

import android.os.Bundle
import com.valnoro.polabox.R
import v3.w_2

data class ConfirmEmailDirection(public val email: String, public val provider: String,public val token: String) : w_2{
    override fun b(): Int = R.id.show_confirm_email_view

    /**
     * Each argument key has the same name as its field.
     */
    override fun a(): Bundle = Bundle().apply{
        putString("email", email)
        putString("provider", provider)
        putString("token", token)
    }

    override fun toString(): String = "ShowConfirmEmailView(email=$email, provider=$provider, token=$token)"

}
