/*
 * Lets the user search for a pickup address through the Places autocomplete screen and passes the
 * chosen place to the view model. Autocomplete opens on first creation, when the input is tapped,
 * and when the clear button is pressed. The view model's state flow then drives the input text,
 * the clear button, the search message and focus. Every text change, including text set from that
 * state, is reported back to the view model as a length. Places is initialized with the key from
 * resources before each launch if it is not ready yet.
 */
package com.valnoro.polabox.payment.payment.pickup

import addressing.AutocompleteResultParser
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.TypeFilter
import com.valnoro.polabox.R
import contracts.StartForResultContract
import databinding.ActivityMondialRelayBinding
import extensions.setUpToolbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import places.AutocompleteIntentFactory
import relay.MondialRelayViewModel
import relay.MondialRelayViewModelFactory

class MondialRelayActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMondialRelayBinding

    private lateinit var viewModel: MondialRelayViewModel

    /**
     * Registered as a property initializer because the result API requires registration before the
     * activity starts. A result that does not parse to a place is ignored.
     */
    private val activityLauncher =
        registerForActivityResult(StartForResultContract()) {
            val place = AutocompleteResultParser.parse(this, it) ?: return@registerForActivityResult
            viewModel.onPlaceSelected(place)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMondialRelayBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Created through the view model store, so the same view model survives configuration
        // changes.
        viewModel = ViewModelProvider(viewModelStore, MondialRelayViewModelFactory(application))
            .get(MondialRelayViewModel::class.java)

        setUpToolbar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.tvInput.setOnClickListener {
            val context = applicationContext
            val filter = TypeFilter.ADDRESS
            // Places must be initialized before the autocomplete intent is built, and the check
            // prevents re-initialization.
            if (!Places.isInitialized()) {
                Places.initialize(context, context.getString(R.string.api_place))
            }
            try {
                activityLauncher.launch(AutocompleteIntentFactory.create(context, filter))
            } catch (e: Throwable) {
                Logger.e("AutoComplete.kt", "launchAutoComplete()", e)
            }
        }

        // Opens the address autocomplete screen right away
        val context = applicationContext
        // Launches only on the first creation, not on recreation after a configuration change.
        val filter = TypeFilter.ADDRESS
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getString(R.string.api_place))
        }
        if (savedInstanceState == null) {
            try {
                activityLauncher.launch(AutocompleteIntentFactory.create(context, filter))
            } catch (e: Throwable) {
                Logger.e("AutoComplete.kt", "launchAutoComplete()", e)
            }
        }

        // flowWithLifecycle collects only while the activity is at least STARTED, so state changes
        // made while autocomplete covers the screen are applied on return.
        subscribeToUpdate()

        bindClearButton()

        addInputWatcher()
    }

    private fun subscribeToUpdate() {
        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            setInputText(state.searchText)
            setClearVisible(state.shouldShowClear)
            setSearchMessageVisible(state.shouldShowSearchMessage)
            setInputFocus(state.shouldFocusInput)
        }.launchIn(lifecycleScope)
    }

    private fun bindClearButton() {
        binding.ivClear.setOnClickListener {
            // The watcher sees length 0 here before autocomplete opens again.
            binding.tvInput.text = ""
            val context = applicationContext
            val filter = TypeFilter.ADDRESS
            if (!Places.isInitialized()) {
                Places.initialize(context, context.getString(R.string.api_place))
            }
            try {
                activityLauncher.launch(AutocompleteIntentFactory.create(context, filter))
            } catch (e: Throwable) {
                Logger.e("AutoComplete.kt", "launchAutoComplete()", e)
            }
        }
    }

    private fun addInputWatcher() {
        binding.tvInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the length reaches the view model, never the text itself.
                viewModel.onInputLengthChanged(s.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun setInputText(text: String?) {
        binding.tvInput.setText(text)
    }

    private fun setInputFocus(shouldFocus: Boolean) {
        with(binding.tvInput) {
            if (shouldFocus) requestFocus() else clearFocus()
        }
    }

    private fun setClearVisible(shouldShowClear: Boolean) {
        binding.ivClear.isVisible = shouldShowClear
    }

    private fun setSearchMessageVisible(shouldShowSearchMessage: Boolean) {
        binding.groupSearchMessage.isVisible = shouldShowSearchMessage
    }
}
