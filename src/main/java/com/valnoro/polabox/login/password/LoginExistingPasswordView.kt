/*
 * Password screen for an existing account: it masks the text field, shows a forgot-password button
 * and reveals an error line when told the password was wrong. Navigation requests from the
 * LoginPasswordView contract, and the forgot-password click, go to the hosting LoginActivity. They
 * are dropped when the context is not a LoginHost.
 */
package com.valnoro.polabox.login.password

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import auth.LoginHost
import auth.LoginInputView
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import logging.Logger2
import login.LoginPasswordView

class LoginExistingPasswordView(
    context: Context,
    attrs: AttributeSet,
) : LoginInputView(context, attrs),
    LoginPasswordView {

    override val title: Int = R.string.login_type_your_password

    private val incorrectPasswordView: TextView

    init {
        findViewById<EditText>(R.id.edit_text).run {
            // Masks typed characters as a password.
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        // Looked up once here; showIncorrectPassword only makes it visible, and nothing in this
        // class hides it again.
        incorrectPasswordView = findViewById(R.id.tv_incorrect_password)
        findViewById<MaterialButton>(R.id.btn_forgot_password).apply {
            setText(R.string.login_email_forgotten_password_cta)
            visibility = View.VISIBLE
            setOnClickListener {
                val activity = context as? LoginHost
                if (activity != null) {
                    (activity as LoginActivity).onForgotPassword()
                }
            }
        }
    }

    override fun showIncorrectPassword() {
        incorrectPasswordView.visibility = View.VISIBLE
    }

    override fun showPasswordHint() {
        // The existing-user screen shows no length hint, so the call is only logged.
        Logger2.log(TAG, "showPasswordHint() - No need to display the password count for existing user", null)
    }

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

    companion object {
        private const val TAG = "LoginExistingPasswordView"
    }

}
