/*
 * Shows the new-user sign-up screen and wires it to a NewUserPresenter. The email and opt-in flag
 * from the navigation arguments become the presenter's starting OptionGroupResult, and the
 * inflated root is the view the presenter drives. onViewCreated links presenter and view both
 * ways. onDestroyView clears the presenter's view, so it no longer points at a destroyed view.
 */
package com.valnoro.polabox.login.newuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valnoro.polabox.R
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import options.OptionGroupResult
import signup.NewUserArgs
import signup.NewUserPresenter
import signup.NewUserViewContract

class LoginNewUserFragment : Fragment() {

    /**
     * Parsed from the fragment arguments on first read; requireArguments throws if the fragment
     * has none.
     */
    private val viewModel: NewUserArgs by NavArgsLazy(NewUserArgs::class) { requireArguments() }
    private lateinit var newUserView: NewUserViewContract


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_new_user, container, false)
    }

    override fun onDestroyView() {
        (newUserView.presenter as NewUserPresenter?)?.view = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout root must implement NewUserViewContract, or this cast throws.
        newUserView = view as NewUserViewContract

        val args = viewModel
        val state = OptionGroupResult(args.email, args.optin)
        val presenter = NewUserPresenter(state, findNavController())
            .apply {
                this.view = newUserView
            }

        // The opt-in checkbox and the privacy link are only shown while the user has not opted in
        (view as LoginNewUserView).run {
            checkboxLayout.visibility = if (!state.optinState) View.VISIBLE else View.GONE
            privacyLink.visibility = if (!state.optinState) View.VISIBLE else View.GONE
        }
        newUserView.presenter = presenter
    }
}
