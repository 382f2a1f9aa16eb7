/*
 * Shows the same email layout for the confirmation step of an OAuth sign-up. The original email,
 * provider name and token from the navigation arguments form an OAuthRegistration. The presenter
 * receives that registration, the fragment's lifecycleScope and the hosting activity as the
 * success handler. attachView in onViewCreated is paired with detach in onDestroyView.
 */
package com.valnoro.polabox.login.email.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.valnoro.polabox.R
import auth.LoginListener as LoginSuccessHandler
import com.valnoro.polabox.login.email.LoginEmailView
import confirmemail.ConfirmEmailFragmentArgs
import app.login3.LoginEmailPresenter
import app.login3.OAuthRegistration
import base.BasePresenter as LoginPresenter

class ConfirmEmailFragment : Fragment() {

    lateinit var emailView: LoginEmailView

    private val args by navArgs<ConfirmEmailFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login_email, container, false)
    }

    override fun onDestroyView() {
        (emailView.presenter as LoginPresenter?)?.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // args is read lazily, so the navigation argument bundle is parsed on first use here.
        val oAuthRegistration = OAuthRegistration(
            args.originalEmail,
            args.providerName,
            args.oAuthToken,
        )
        emailView = view as LoginEmailView
        val presenter = LoginEmailPresenter(
            lifecycleScope,
            oAuthRegistration,
            activity as LoginSuccessHandler,
        )
        presenter.attachView(emailView)
        emailView.presenter = presenter
    }
}
