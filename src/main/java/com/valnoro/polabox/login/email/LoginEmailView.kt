/*
 * Input view for the email step of login: it sets the title resource, makes the text field an
 * email field, and reports the opt-in checkbox to the presenter.
 */
package com.valnoro.polabox.login.email

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import auth.LoginInputView
import com.valnoro.polabox.R
import app.layout.SwitchClickListener

class LoginEmailView(context: Context, attributes: AttributeSet) :
    LoginInputView(context, attributes) {

    override val title: Int = R.string.login_what_is_your_email
    /**
     * Property initializers run after LoginInputView's constructor, so these lookups find only
     * views that the constructor has already added.
     */
    val titleView = findViewById<TextView>(R.id.tv_title)
    val privacyLinkView = findViewById<TextView>(R.id.tv_privacy_link)

    val checkboxLayout = findViewById<View>(R.id.layout_checkbox)

    init {
        val inputText = findViewById<EditText>(R.id.edit_text)
        val checkbox = findViewById<CheckBox>(R.id.btn_opt_in)

        // Text class with the email-address variation, so keyboards can offer an email layout.
        inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // The box's selected state is handed to the presenter as the opt-in (DispatchLambda's
        // kind 6, written here).
        val dispatcher: (View) -> Unit = { box -> presenter?.onOptin(box.isSelected) }

        val clickListener = SwitchClickListener(checkbox, dispatcher)
        // The opt-in is tracked through isSelected, not isChecked, and starts false here.
        checkbox.isSelected = false
        checkbox.setOnClickListener(clickListener)
    }
}
