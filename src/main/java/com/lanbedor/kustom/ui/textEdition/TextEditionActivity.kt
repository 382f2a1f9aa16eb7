package com.lanbedor.kustom.ui.textEdition

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import compose.MutableStateHolder
import kotlinx.coroutines.launch
import app.custo.ui.TextEditionViewModel
import views.clearCompositionListeners
import views.onFirstLayout

class TextEditionActivity : ComponentActivity() {

    /**
     * The !! throws if the launching intent carries no ARG_ARGS bundle.
     */
    val args: Bundle by lazy { intent.getBundleExtra(ARG_ARGS)!! }

    private val content: TextEditionContent by lazy { args[ARG_CONTENT] as TextEditionContent }

    val viewModel: TextEditionViewModel by viewModels {
        TextEditionViewModel.Factory(content)
    }

    var validationHandler: MutableStateHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val doValidate = args.getBoolean("require_validation")
        // finish is handed to the font panel only when validation is not required; otherwise the
        // panel receives null.
        val activityHandler = if (!doValidate) ::finish else null
        setContent {
            validationHandler = FontPanel(activityHandler)
        }
    }

    override fun onResume() {
        super.onResume()

        // validationHandler is assigned during composition. Waiting for the content view's first
        // layout gives it a chance to exist, and ?. skips the call if it is still null.
        window.decorView.findViewById<View>(
            android.R.id.content
        ).onFirstLayout {
            // A null error list counts as valid, the same as an empty one.
            val isValid = viewModel.state.value.errors.isNullOrEmpty()
            validationHandler?.invoke(isValid)
        }
    }

    override fun onDestroy() {
        // Listeners are cleared before super.onDestroy().
        clearCompositionListeners()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The draft flag is written before the refresh is launched, so the refresh runs with it
        // already set.
        viewModel.savedState.put(true, "draft")
        viewModel.scope.launch {
            viewModel.refresh()
        }
        super.onSaveInstanceState(outState)
    }
}
