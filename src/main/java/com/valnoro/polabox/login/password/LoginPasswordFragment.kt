/*
 * Hosts the password step of login or registration, choosing the layout by credential kind and
 * wiring it to a LoginPasswordPresenter. For Login it inflates the known-password layout, and for
 * Register the new-password layout. onViewCreated builds a CredentialsAuthenticator from the same
 * credentials and the minimum-length resource, then links presenter and view both ways.
 * onDestroyView clears the presenter's view reference.
 */
package com.valnoro.polabox.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valnoro.polabox.R
import com.valnoro.polabox.login.AuthCredentials
import login.CredentialsAuthenticator
import login.LoginPasswordFragmentArgs
import login.LoginPasswordPresenter
import login.LoginPasswordView
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController

class LoginPasswordFragment : Fragment() {

    private val viewModel by NavArgsLazy(LoginPasswordFragmentArgs::class) { requireArguments() }
    lateinit var passwordView: LoginPasswordView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val credentials = viewModel.credentials

        // The when has no else branch, so these two cases must cover every AuthCredentials.
        @LayoutRes val layoutId: Int = when (credentials) {
            is AuthCredentials.Login -> R.layout.login_known_password_layout
            is AuthCredentials.Register -> R.layout.login_new_password_layout
        }

        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        (passwordView.presenter as LoginPasswordPresenter?)?.view = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val minimumPasswordLength = resources.getInteger(R.integer.password_minimum_length)
        val credentials = viewModel.credentials
        val authenticator = CredentialsAuthenticator(credentials, minimumPasswordLength)

        passwordView = view as LoginPasswordView

        // The presenter's work runs in the fragment's lifecycleScope, which is cancelled when the
        // fragment is destroyed, not when only its view is.
        val presenter = LoginPasswordPresenter(lifecycleScope, authenticator, findNavController())
        presenter.view = passwordView
        passwordView.presenter = presenter
    }
}
