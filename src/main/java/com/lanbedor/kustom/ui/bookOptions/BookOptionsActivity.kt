/*
 * Screen that shows the book options for one custo id and lets the user add one. The id comes from
 * the intent built by createIntent and is read lazily when the view model is first created. The
 * activity collects the view model's events and state while it is at least started. State
 * refreshes the list adapter and the add button. A CloseEvent finishes with RESULT_OK, while the
 * toolbar's navigation button finishes with RESULT_CANCELED.
 */
package com.lanbedor.kustom.ui.bookOptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import bookoptions.BookOptionsAdapter
import bookoptions.BookOptionsEvent
import bookoptions.BookOptionsViewModel
import bookoptions.CloseEvent
import databinding.BookOptionsBinding
import extensions.requireString as orThrow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BookOptionsActivity : AppCompatActivity() {

    /**
     * Throws IllegalArgumentException on first use if the intent carries no extras.
     */
    private val extrasLazy: Lazy<Bundle> = lazy { requireNotNull(intent.extras) }
    private val custoIdLazy = lazy {
        extractExtras().orThrow(EXTRA_CUSTO_ID)
    }
    private val viewModel: BookOptionsViewModel by viewModels {
        // This runs only when no view model is stored for this activity yet, so the id is read at
        // that point.
        BookOptionsViewModel.Factory(this, readCustoId())
    }
    private lateinit var binding: BookOptionsBinding

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun extractExtras(): Bundle = extrasLazy.value

    private fun readCustoId(): String = custoIdLazy.value

    private fun setupToolbar(binding: BookOptionsBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun handleEvent(event: BookOptionsEvent) {
        when (event) {
            CloseEvent -> finishWithResult()
        }
    }

    private fun onAddClick(view: View) {
        viewModel.onAddClicked()
    }

    private fun subscribeToUpdates() {
        // flowWithLifecycle defaults to STARTED, so events, like state, are collected only while
        // the activity is started.
        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach(::handleEvent)
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                (binding.optionsList.adapter as BookOptionsAdapter).setItems(it.options)
                binding.addButton.isEnabled = it.isAddEnabled
            }
            .launchIn(lifecycle.coroutineScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding)

        binding.addButton.setOnClickListener(::onAddClick)
        binding.optionsList.adapter = BookOptionsAdapter()

        subscribeToUpdates()
    }

    companion object {
        private const val EXTRA_CUSTO_ID = "custo_id"

        /**
         * Puts the id under the same key that custoIdLazy reads.
         */
        fun createIntent(context: Context, custoId: String): Intent {
            return Intent(context, BookOptionsActivity::class.java).apply {
                putExtra(EXTRA_CUSTO_ID, custoId)
            }
        }
    }
}
