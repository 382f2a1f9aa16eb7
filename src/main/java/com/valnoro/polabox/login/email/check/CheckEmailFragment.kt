/*
 * Shows the email screen for the check step. The layout's root must be a LoginEmailView;
 * onViewCreated builds a CheckEmailUseCase from the existingUserLogin navigation argument and a
 * presenter that uses the fragment's lifecycleScope and NavController, then links presenter and
 * view in both directions. onDestroyView removes the view's reference to the presenter.
 */
package com.valnoro.polabox.login.email.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.login2.CheckEmailFragmentArgs
import checkemail.CheckEmailUseCase
import app.login2.LoginEmailPresenter
import com.valnoro.polabox.R
import com.valnoro.polabox.login.email.LoginEmailView

class CheckEmailFragment : Fragment() {

    lateinit var emailView: LoginEmailView

    private val args by navArgs<CheckEmailFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_email, container, false)
    }

    override fun onDestroyView() {
        // emailView is assigned in onViewCreated, which runs before onDestroyView, so the lateinit
        // is set here.
        emailView.presenter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emailView = view as LoginEmailView
        val useCase = CheckEmailUseCase(args.existingUserLogin)
        // lifecycleScope belongs to the fragment, not to the view, so coroutines launched in it
        // run until the fragment is destroyed.
        val presenter =
            LoginEmailPresenter(lifecycleScope, useCase, this@CheckEmailFragment.findNavController())
        presenter.bindView(emailView)
        emailView.presenter = presenter
    }
}
