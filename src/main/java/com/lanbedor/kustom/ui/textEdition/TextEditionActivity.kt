package com.lanbedor.kustom.ui.textEdition

import android.content.Context
import android.os.Bundle
import app.util.CommandUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.custo.ui.TextEditionViewModelFactory
import app.custo.ui.finishWithResult
import app.custo.ui.fontPanel
import app.custo.ui.textEditionLazyValue
import app.gesture.FontPanelState
import kotlinx.coroutines.launch
import app.custo.ui.TextEditionViewModel

class TextEditionActivity : ComponentActivity() {

    /**
     * Throws if the launching intent carries no extras.
     */
    val extras: Bundle by lazy { textEditionLazyValue(this, 1) as Bundle }

    val articleId: String by lazy { textEditionLazyValue(this, 0) as String }

    val viewModel: TextEditionViewModel by viewModels {
        textEditionLazyValue(this, 2) as TextEditionViewModelFactory
    }

    lateinit var fontPanelState: MutableState<FontPanelState>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val doValidate = extras.getBoolean("require_validation")
        // finish is handed to the font panel only when validation is not required; otherwise
        // closing does nothing and the text must be validated.
        val activityHandler: () -> Unit = if (!doValidate) ::finish else ({})
        setContent {
            fontPanel(this, activityHandler, 1)
        }
    }

    /** Saves the content, then finishes with RESULT_OK; [fromBackButton] tells a back press apart. */
    fun validate(fromBackButton: Boolean) {
        lifecycleScope.launch { finishWithResult(fromBackButton) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The draft flag is written before the save is launched, so a recreated screen reads
        // the saved draft.
        viewModel.savedStateHandle["draft"] = true
        viewModel.scope.launch {
            viewModel.textRepository.saveCustoContent(viewModel.loadContent())
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /** The text editor on the slot [slotId] of the page [pageId]; [cellId] names the cell holding the text, if any. */
        fun createIntent(context: Context, articleId: String, cellId: String?, pageId: String, slotId: String) =
            CommandUtils.textEditionIntent(context, articleId, "", pageId, slotId, cellId, false)
    }
}
