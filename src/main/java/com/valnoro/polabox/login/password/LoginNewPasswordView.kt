/*
 * Password screen for a new account: it masks the text field and shows, from the start, a hint
 * giving the minimum password length. Navigation calls from the LoginPasswordView contract go to
 * the hosting LoginActivity when the context is a LoginHost, and are dropped otherwise.
 */
package com.valnoro.polabox.login.password

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import auth.LoginHost
import auth.LoginInputView
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import login.LoginPasswordView

class LoginNewPasswordView(context: Context, attributeSet: AttributeSet) :
    LoginInputView(context, attributeSet),
    LoginPasswordView {

    private val passwordHintView: TextView

    init {
        findViewById<EditText>(R.id.edit_text).run {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        passwordHintView = findViewById(R.id.tv_password_hint)

        passwordHintView.visibility = View.VISIBLE
        // Read from the same integer resource that LoginPasswordFragment passes to the
        // authenticator, so the hint matches the enforced limit; with a value of 8 the format
        // argument is "8".
        val minCount = resources.getInteger(R.integer.password_minimum_length).toString()
        passwordHintView.text = resources.getString(R.string.login_password_characters_min, minCount)
    }

    override val title: Int = R.string.login_choose_your_password

    override fun onNewUserView(text: String?) {

        val activity = context as? LoginHost

        if (activity != null) {
            (activity as LoginActivity).onNewUserView(text)
        }

    }

    override fun onLoginView(text: String?) {

        val activity = context as? LoginHost

        if (activity != null) {
            (activity as LoginActivity).onLoginView(text)
        }
    }

    override fun showIncorrectPassword() {

    }

    override fun showPasswordHint() {
        passwordHintView.visibility = View.VISIBLE
    }
}
