/*
 * Hosts a Compose photo-editing flow: the screen gets one view model's UI state and the other view
 * model as its state holder, and that second model's events become step changes, gallery launches
 * or a finished result. The two view models are chained, because the selection model's factory
 * reads the article id and fetch function from the other, so the other is built first. Events are
 * collected only while the activity is started, and any event not matched in the collector becomes
 * the new step. Selection states are collected only while resumed, and each one opens the editor's
 * gallery, whose picks come back through the launcher.
 */
package com.lanbedor.kustom.ui.ellaLor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.DrawerState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ellalor.ApplyPhotoSelectionCoroutine
import app.ellalor.ArticleSelection
import app.ellalor.DisplayTypeState
import app.ellalor.FilterLoadedEvent
import app.ellalor.ToggleState
import editor.PhotoEditorFacade
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.page.EllaLorData
import ellalor.EllaLorStep
import app.ellalor.EllaLorViewModel
import kotlinx.coroutines.CoroutineScope
import app.custo2.PhotoSelectionState
import app.custo2.PhotoSelectionViewModel
import app.custo2.PhotoSelectionViewModelFactory
import serialization.to

class EllaLorActivity : ComponentActivity() {

    // The factory gets a Koin-resolved dependency, this activity and the launch intent's extras,
    // which may be null.
    private val photoViewModel: EllaLorViewModel by viewModels { EllaLorViewModel.createEllaLorFactory(get(null, null), this, intent?.extras) }
    // Reading articleId here creates photoViewModel first if it does not exist yet; fetchContent
    // is passed as a bound reference, so content loads go through that model.
    private val contentViewModel: PhotoSelectionViewModel by viewModels { PhotoSelectionViewModelFactory(application, photoViewModel.articleId, photoViewModel::fetchContent) }

    var stateHolder: CoroutineScope? = null
    var editionController: DrawerState? = null
    internal val photoEditor: PhotoEditorFacade by lazy { get(null, null) }
    // Registered during construction, before the activity reaches STARTED as
    // registerForActivityResult requires; the received ActivityResult is handed to onPhotoPicked
    // as is.
    internal val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { uri ->
        photoViewModel.onPhotoPicked(uri)
    }
    // Exposes the view model's step holder; writing its value, as the event collector does,
    // changes the screen's step.
    val currentStep get() = photoViewModel.currentStep

    // Called from the selection collector for each state; maps the state onto the gallery call,
    // with a null category position falling back to slot 0 and the cover and back-cover flags
    // always false.
    suspend fun submitEdition(ellaLorPhotoSelectionState: PhotoSelectionState) {
        photoEditor.openGallery(
            activity = this@EllaLorActivity,
            articleId = ellaLorPhotoSelectionState.articleId,
            redirectToSelection = ellaLorPhotoSelectionState.isLoading,
            isCoverPage = false,
            targetPageQuantity = ellaLorPhotoSelectionState.pageCount,
            photoSlotIndex = ellaLorPhotoSelectionState.selectedCategoryPosition ?: 0,
            shouldUpdatePageSlot = ellaLorPhotoSelectionState.isFilterEnabled,
            isBackCover = false,
            ellaLorPhotoSelectionState.allPicturesInPages,
            null,
            pickImageLauncher,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            KustomTheme {
                EllaLorScreen(
                    uiState = contentViewModel.uiState,
                    stateHolder = photoViewModel,
                )
            }
        }
        // Upstream collection stops when the lifecycle drops below STARTED and restarts on the
        // next start, all within lifecycleScope.
        photoViewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // As the editor's state collector does: the filters panel opens once the slot's
                // filter is kept; the saved edition goes back to the caller and the screen closes.
                when (it) {
                    is FilterLoadedEvent -> currentStep.value = EllaLorStep.FILTERS
                    // A one-photo product replaces its photo from the gallery; the others select
                    // among the article's photos for the slot's display type.
                    is ArticleSelection -> if (!it.isEnabled) {
                        // Launched in its own coroutine so this collector keeps handling events
                        // while the photo selection runs.
                        lifecycleScope.launch { ApplyPhotoSelectionCoroutine(this@EllaLorActivity, photoEditor, pickImageLauncher, it.articleId) }
                    } else {
                        contentViewModel.updateDisplayType(it.displayType)
                        currentStep.value = EllaLorStep.PHOTO_SELECTION
                    }
                    is DisplayTypeState -> contentViewModel.updateDisplayType(it.displayType)
                    is ToggleState -> {
                        // RESULT_OK is set before finish so the caller receives it together with
                        // the event's enabled flag.
                        setResult(Activity.RESULT_OK, Intent().putExtra("from_back_button", it.enabled))
                        finish()
                    }
                    else -> currentStep.value = it
                }
            }
            .launchIn(lifecycleScope)

        // Runs only while RESUMED, so a selection emitted while paused is handled after resume;
        // values that are not a PhotoSelectionState are ignored.
        contentViewModel.selectionFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                if (it is PhotoSelectionState) submitEdition(it)
            }
            .launchIn(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state before ComponentActivity saves the SavedStateRegistry.
        photoViewModel.saveState()
        super.onSaveInstanceState(outState)
    }
}
