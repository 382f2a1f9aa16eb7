/*
 * Shows a login prompt whose button opens the login activity, and adds the memory box options menu
 * only when the navigation arguments ask for it. The menu is gated by a flag: onCreate opts in to
 * an options menu, onViewCreated reads the arguments and sets the flag, then forces a menu rebuild
 * so onCreateOptionsMenu inflates the menu on its next pass.
 */
package com.valnoro.polabox.home.account.memory_box.activation.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.TorraVelActivationLoginBinding
import com.valnoro.polabox.login.LoginActivity

class TorraVelActivationLoginFragment : Fragment() {

    private val args: TorraVelActivationLoginArgs by navArgs()
    /**
     * Starts false, so a menu pass that runs before onViewCreated adds no items.
     */
    private var menuEnabled: Boolean = false
    private var binding: TorraVelActivationLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menuEnabled) {
            inflater.inflate(R.menu.menu_memory_box, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TorraVelActivationLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here to stop holding views
        // that are gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.loginButton?.setOnClickListener {
            LoginActivity.start(view.context)
        }

        if (args.shouldEnableMenu()) {
            menuEnabled = true
            // Rebuilds the options menu so onCreateOptionsMenu runs again with the flag now true;
            // without this the menu may stay empty until some other rebuild.
            activity?.invalidateOptionsMenu()
        }
    }
}
