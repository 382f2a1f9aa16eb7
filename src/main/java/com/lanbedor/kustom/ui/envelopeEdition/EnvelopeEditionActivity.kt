package com.lanbedor.kustom.ui.envelopeEdition

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.envelope.EnvelopeRefreshContinuation
import app.envelope2.ArgumentsLambda
import app.envelope2.EditionContentLambda
import app.envelope2.EditionResultHandler
import app.envelope2.EnvelopeEditionViewModel
import kotlinx.coroutines.launch

/**
 * Greeting-card envelope text: shows the front of the envelope of the article given in the
 * "article_id" extra; its texts open the text editor, and validating ends with RESULT_OK.
 */
class EnvelopeEditionActivity : ComponentActivity() {

    val extras: Bundle by lazy { ArgumentsLambda(this, 0).invoke() as Bundle }

    val viewModel: EnvelopeEditionViewModel by viewModels {
        ArgumentsLambda(this, 1).invoke() as ViewModelProvider.Factory
    }

    /** The text editor's result reloads the envelope from the saved draft and is handed on as this screen's result. */
    val textEditionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.viewModelScope.launch { EnvelopeRefreshContinuation(viewModel)() }
            result.data?.let { setResult(RESULT_OK, it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = EditionContentLambda(this))
        val onEvent = EditionResultHandler(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { onEvent(it) }
            }
        }
    }
}
