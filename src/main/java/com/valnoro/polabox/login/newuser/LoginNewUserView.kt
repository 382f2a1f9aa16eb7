package com.valnoro.polabox.login.newuser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import auth.LoginInputView
import com.valnoro.polabox.R
import app.layout.SwitchClickListener
import signup.NewUserViewContract

class LoginNewUserView(context: Context, attrs: AttributeSet) : LoginInputView(context, attrs), NewUserViewContract {

    val privacyLink: TextView = findViewById(R.id.tv_privacy_link)
    val checkboxLayout: View = findViewById(R.id.layout_checkbox)

    init {
        with(findViewById<View>(R.id.btn_opt_in) as CheckBox) {
            // presenter is nullable here, so a click before the fragment attaches one does
            // nothing.
            // The listener hands on the box itself, once its selected state is flipped.
            val onOptinClicked: (View) -> Unit = { box -> presenter?.onOptin(box.isSelected) }
            isSelected = false
            setOnClickListener(SwitchClickListener(this, onOptinClicked))
        }
    }

    override val title: Int = R.string.login_new_user_title
}
