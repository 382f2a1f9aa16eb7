package com.lanbedor.kustom.ui.envelopeColorSelection

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.envelope.ActivityExtrasProvider
import app.envelope.ClearCacheContinuation
import app.envelope.EnvelopeColorContent
import app.envelope.EnvelopeColorSelectionViewModel
import app.envelope.ViewModelFactoryProvider
import kotlinx.coroutines.launch

/**
 * Greeting-card envelope colour: shows the front and back of the envelope of the article given in
 * the "article_id" extra with the colours both sides offer; saving the choice ends with RESULT_OK.
 */
class EnvelopeColorSelectionActivity : ComponentActivity() {

    val extras: Bundle by lazy { ActivityExtrasProvider(this).invoke() }

    val viewModel: EnvelopeColorSelectionViewModel by viewModels { ViewModelFactoryProvider(this).invoke() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { EnvelopeColorContent() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    if (event is ClearCacheContinuation) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
