/*
 * Shows the remove-pages editor in Compose and closes itself when the EditorViewModel, built by
 * RemovePagesViewModelFactoryProvider, emits BackToFullEdition. When state is saved, the pages
 * selected at that moment are written under ARG_PRESELECTED_PAGES.
 */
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
import app.custo.editor.RemovePagesContent
import app.custo.editor.RemovePagesViewModelFactoryProvider
import java.util.ArrayList

class RemovePagesActivity : ComponentActivity() {
    internal val viewModel: EditorViewModel by viewModels {
        RemovePagesViewModelFactoryProvider(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RemovePagesContent(this)
        }
        // Collection runs only while the activity is at least STARTED, and it is cancelled along
        // with lifecycleScope.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                if (it == EditorViewModel.Event.BackToFullEdition) finish()
            }.launchIn(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // selectedPages is copied into an ArrayList because putStringArrayList takes only that
        // type.
        outState.putStringArrayList("ARG_PRESELECTED_PAGES", ArrayList(viewModel.selectedPages))
        super.onSaveInstanceState(outState)
    }
}
