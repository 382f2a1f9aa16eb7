package com.lanbedor.kustom.ui.removePages

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.custo.editor.EditorViewModel
import java.util.ArrayList

class RemovePagesActivity : ComponentActivity() {
    /**
     * A missing ARG_PAGES extra becomes an empty list, so the factory never receives null.
     */
    private val pages: List<Int> by lazy {
        intent.getIntegerArrayListExtra(ARG_PAGES).orEmpty()
    }
    private val viewModel: EditorViewModel by viewModels {
        EditorViewModel.Factory(pages)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RemovePagesContent(viewModel = viewModel, onBackPressed = ::finish)
        }
        // Events are collected only while the activity is at least STARTED, so finish() is never
        // called from a stopped activity.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Every other event type is ignored here.
                if (it == EditorViewModel.Event.BackToFullEdition) finish()
            }.launchIn(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList("ARG_PRESELECTED_PAGES", ArrayList(viewModel.selectedPages))
        super.onSaveInstanceState(outState)
    }
}
