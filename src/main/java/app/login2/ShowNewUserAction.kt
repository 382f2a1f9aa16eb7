package app.login2

import android.os.Bundle
import com.valnoro.polabox.R
import v3.w_2

data class ShowNewUser(
        val email: String,
        val subscribeToNewsletters: Boolean
) : w_2 {

    override fun a(): Bundle {
        val result = Bundle()
        // Both values are always stored, under keys named after the properties.
        result.putString("email", this.email)
        result.putBoolean("subscribeToNewsletters", this.subscribeToNewsletters)
        return result
    }

    override fun b(): Int = R.id.show_new_user

}
