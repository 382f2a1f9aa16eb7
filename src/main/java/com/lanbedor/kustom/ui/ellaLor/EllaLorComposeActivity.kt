/*
 * Hosts the EllaLor editing screen in Compose and wires it to two view models and an
 * activity-result launcher. The photo-selection view model is built from the edition view model's
 * articleId and its fetchContent function, so creating it also creates the edition model. Tapping
 * add-photo runs ApplyPhotoSelectionCoroutine with the launcher, and any returned result is handed
 * to onPhotoPicked. Back presses and state saving go to the edition view model, and each close
 * event it emits finishes the activity.
 */
package com.lanbedor.kustom.ui.ellaLor

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.custo2.PhotoSelectionViewModel as PhotosSelectionViewModel
import app.custo2.PhotoSelectionViewModelFactory
import app.ellalor.ApplyPhotoSelectionCoroutine
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.ellalor.EllaLorViewModel

class EllaLorComposeActivity : ComponentActivity() {

    private val editionViewModel: EllaLorViewModel by viewModels { EllaLorViewModel.Factory(application) }
    private val photosSelectionViewModel: PhotosSelectionViewModel by viewModels {
        PhotoSelectionViewModelFactory(application, editionViewModel.articleId, editionViewModel::fetchContent)
    }
    /**
     * lazy defers creating the photo-selection view model until uiState is first read.
     */
    private val photosUpdates by lazy { photosSelectionViewModel.uiState }

    /**
     * Registration happens in a field initializer so it precedes the activity reaching STARTED, as
     * registerForActivityResult requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { intentResult -> if (intentResult != null) editionViewModel.onPhotoPicked(intentResult) }

    /**
     * Back is delegated to onClose(true) instead of the default finish; the activity finishes only
     * when closeEvents emits.
     */
    override fun onBackPressed() {
        editionViewModel.onClose(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            EllaLorScreen(
                viewModel = editionViewModel,
                photosUpdates = photosUpdates,
                onClickAddPhoto = { lifecycleScope.launch { ApplyPhotoSelectionCoroutine(this@EllaLorComposeActivity, get(), activityLauncher, editionViewModel.articleId) } },
            )
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so close events
        // are not acted on while the activity is stopped.
        editionViewModel.closeEvents
            .flowWithLifecycle(lifecycle)
            .onEach { finish() }
            .launchIn(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model saves its own state before the framework writes the bundle; nothing is
        // added to outState here.
        editionViewModel.saveState()
        super.onSaveInstanceState(outState)
    }
}
