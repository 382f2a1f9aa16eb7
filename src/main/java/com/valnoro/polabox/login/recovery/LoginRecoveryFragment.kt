/*
 * Shows the password-recovery screen: it fills the email field from the navigation arguments and
 * makes the continue button act as a back press. onCreateView checks that the required children
 * exist and keeps them in an AddressState holder. onDestroyView drops that holder so it does not
 * outlive the view.
 */
package com.valnoro.polabox.login.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.upload.db.AddressState
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R
import androidx.navigation.NavArgsLazy
import passwordrecovery.ApplyLayoutContinuation

class LoginRecoveryFragment : Fragment() {

    private var binding: AddressState? = null
    private val args: ApplyLayoutContinuation by NavArgsLazy(ApplyLayoutContinuation::class) { requireArguments() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login_recovery, container, false)
        // Id of the first required child that is missing
        var id = R.id.continue_button
        // Each child is looked up in turn, and id moves to the next child only after the current
        // one is found, so a failure names the first missing child. For example, with
        // continue_button present but email_field absent, the exception reports email_field.
        val continueButton = ViewBindings.findChildViewById<View>(view, R.id.continue_button) as MaterialButton?
        if (continueButton != null) {
            id = R.id.email_field
            val emailField = ViewBindings.findChildViewById<View>(view, R.id.email_field) as TextView?
            if (emailField != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                if (tvTitle != null) {
                    // Assumes the layout root is a LinearLayout; any other root type makes this
                    // cast throw.
                    val layout = view as LinearLayout
                    this.binding = AddressState(layout, continueButton, emailField, 25)
                    return layout
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            (emailField as TextView).text = args.email
            (continueButton as MaterialButton).setOnClickListener { requireActivity().onBackPressed() }
        }
    }
}
