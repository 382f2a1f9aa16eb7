/*
 * Builds the screen where the user picks a login provider. onCreateView inflates the layout,
 * checks that each required view is present and wraps them in binding. onViewCreated then gets
 * LoginViewModel from a factory fed by the lazily read login repository, wires the cross and both
 * provider rows, and observes the view model's loading, error and navigation streams. A result
 * returned to activityResultLauncher goes to viewModel.continueLoginWithGoogle. That callback
 * reads the lateinit viewModel, so it must not run before onViewCreated has assigned it.
 */
package com.valnoro.polabox.login.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import app.editor.compose.AppDependencies
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import theme.getColorFromAttr as resolveColor
import app.login.LoginClickListener
import app.login.LoginViewModel
import app.login.NavigateEvent
import login.LoginViewModelFactory
import views.BranchPreferences

/**
 * Fragment representing the login provider selection screen.
 *
 * Displays UI options allowing users to choose between the available login providers.
 */
class LoginChoiceProviderFragment : Fragment() {

    /**
     * Holds the views only between a successful onCreateView and onDestroyView, and is null
     * otherwise; every use goes through a safe call, so nothing touches views outside that window.
     */
    var binding: BranchPreferences? = null
    /**
     * The repository is read from AppDependencies on first access in onViewCreated, not when the
     * fragment is constructed.
     */
    private val dependencyLazy = lazy { AppDependencies.loginRepository }

    lateinit var viewModel: LoginViewModel

    /**
     * As a property initializer, registration runs while the fragment is constructed, which is the
     * point at which the Activity Result API requires it; results without a data Intent are
     * dropped.
     */
    val activityResultLauncher = registerForActivityResult(StartActivityForResult()) {
        it?.data?.let { data ->
            viewModel.continueLoginWithGoogle(data)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login_choice, container, false)

        val ivLogo = view.findViewById<ImageView>(R.id.iv_logo)
        val loginCross = view.findViewById<ImageView>(R.id.login_cross)

        val accountProvider = view.findViewById<LoginProviderView>(R.id.login_provider_lanbedor)
        val googleProvider = view.findViewById<LoginProviderView>(R.id.login_provider_google)
        val spinner = view.findViewById<ProgressBar>(R.id.login_spinner)

        // The first required view that is missing from the layout
        val missingId = when {
            // Branches are tested in order, so if both login_cross and login_spinner are missing,
            // the error names login_cross.
            ivLogo == null -> R.id.iv_logo
            loginCross == null -> R.id.login_cross
            accountProvider == null -> R.id.login_provider_lanbedor
            googleProvider == null -> R.id.login_provider_google
            spinner == null -> R.id.login_spinner
            else -> {
                // The cast requires the layout's root to be a ConstraintLayout, otherwise a
                // ClassCastException is thrown here.
                binding = BranchPreferences(view as ConstraintLayout, loginCross, accountProvider, googleProvider, spinner, 11)
                return view
            }
        }
        // Reached only when a view is missing; getResourceName gives the full package:type/name
        // form of the ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Cleared before super so that no later use reaches views that are being torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val factory = LoginViewModelFactory(dependencyLazy.value)
        // Scoped to this fragment's own store, so the factory runs only when no LoginViewModel is
        // stored yet; a recreated view gets the same instance.
        viewModel = ViewModelProvider(viewModelStore, factory, CreationExtras.Empty)[LoginViewModel::class]

        // The cross goes back (ui.listeners.ClickDispatcher's kind 1, written here).
        binding?.loginCross?.setOnClickListener { activity?.onBackPressed() }

        // true shows the spinner, false removes it from layout (GONE, not INVISIBLE).
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding?.loginSpinner?.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.errorEvents.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
        // Events that are not NavigateEvent are ignored.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            (it as? NavigateEvent)?.let { event -> NavHostFragment.findNavController(this@LoginChoiceProviderFragment).navigate(event.direction) }
        }

        // Hard cast: hosting this fragment in any other activity throws here; both provider rows
        // share LoginClickListener and differ only in the last argument.
        val loginActivity = activity as LoginActivity
        binding?.googleProvider?.setOnClickListener(LoginClickListener(loginActivity, this, 0))
        binding?.accountProvider?.setOnClickListener(LoginClickListener(loginActivity, this, 1))

        activity?.window?.let {
            // The colour is resolved from a theme attribute of the view's context, so it follows
            // the current theme.
            it.statusBarColor = view.context.resolveColor(R.attr.background_bold_primaryConstant)
        }
        // Writing 0 clears every system UI visibility flag previously set on the decor view.
        activity?.window?.decorView?.systemUiVisibility = 0
    }
}
