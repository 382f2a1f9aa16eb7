package com.lanbedor.kustom.ui.titleEdition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.gesture.FontPanelState
import editor.state.InitialArgumentsProvider
import editor.state.TemplateViewModel
import editor.state.TitleEditionScreen
import editor.state.finishWithResult
import kotlinx.coroutines.launch
import lifecycle.JsonUtils
import title.CoverTitle

class TitleEditionActivity : ComponentActivity() {

    /**
     * Missing extras throw when first read (InitialArgumentsProvider's key 0).
     */
    val titleLazy: Lazy<Bundle> = lazy { InitialArgumentsProvider(this, 0).invoke() as Bundle }

    val viewModel: Lazy<TemplateViewModel> = viewModels {
        InitialArgumentsProvider(this, 1).invoke() as ViewModelProvider.Factory
    }

    lateinit var fontPanelState: MutableState<FontPanelState>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TitleEditionScreen(this)
        }
    }

    /** Saves the title, then finishes with RESULT_OK; [fromBackButton] tells a back press apart. */
    fun validate(fromBackButton: Boolean) {
        lifecycleScope.launch { finishWithResult(fromBackButton) }
    }

    companion object {
        /** The title edition of the draft, for [title]; its result hands the title back under "title". */
        fun createIntent(context: Context, title: CoverTitle): Intent =
            Intent(context, TitleEditionActivity::class.java)
                .putExtra("title", JsonUtils.toJson(title))
                .putExtra("from_draft", true)
    }
}
