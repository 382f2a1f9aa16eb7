/*
 * Hosts a Compose options screen and ties it to two activity-scoped view models. onCreate sets
 * OptionsScreenRoot as the content. It then collects the options events flow and the photo
 * selection flow, each only while the activity is at least STARTED, and hands every emission to a
 * handler built with this activity. Three result launchers are registered at construction.
 * openPhotoSelection passes pickerLauncher to the router, so the gallery's result comes back
 * through OptionsResultCallback key 0. validate finishes the screen from lifecycleScope, and
 * saving state flags the view model's handle as a draft and starts a draft save.
 */
package com.lanbedor.kustom.ui.options

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.material.DrawerState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.preview.OptionsActivityProvider
import app.preview.OptionsScreenRoot
import app.preview.OptionsEventDispatcher
import app.preview.OptionsEventHandler
import app.preview.OptionsResultCallback
import app.preview.OptionsViewModel
import app.preview.finishWithResult
import app.custo2.PhotoSelectionState
import app.custo2.PhotoSelectionViewModel
import app.navigation.ActivityRouter
import app.photo3.PhotoItem

class OptionsActivity : ComponentActivity() {

    companion object {
        @JvmStatic
        suspend fun openPhotoSelection(activity: OptionsActivity, payload: PhotoSelectionState) {
            activity._value.openGallery(
                activity,
                payload.articleId,
                payload.isLoading,
                false,
                payload.pageCount,
                payload.selectedCategoryPosition,
                payload.isFilterEnabled,
                false,
                payload.allPicturesInPages as List<PhotoItem>,
                null,
                activity.pickerLauncher,
            )
        }
    }

    /**
     * Both view models are created lazily on first access and live as long as this activity,
     * surviving configuration changes; their factories come from OptionsActivityProvider with keys
     * 4 and 3.
     */
    internal val optionsViewModel: OptionsViewModel by viewModels(factoryProducer = OptionsActivityProvider(this, 4))
    internal val photoSelectionViewModel: PhotoSelectionViewModel by viewModels(factoryProducer = OptionsActivityProvider(this, 3))

    /**
     * Each lazy value is computed once, on first read, by the OptionsActivityProvider with the
     * given key, then cached for this instance.
     */
    internal val _value: ActivityRouter by lazy(OptionsActivityProvider(this, 2))
    internal val articleId: String by lazy(OptionsActivityProvider(this, 0))
    internal val extras: Bundle by lazy(OptionsActivityProvider(this, 1))

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException;
     * this class never assigns them itself.
     */
    lateinit var drawerState: DrawerState
    lateinit var coroutineScope: CoroutineScope

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which field
     * initializers satisfy; keys 0, 1 and 2 let OptionsResultCallback tell the three launchers'
     * results apart.
     */
    internal val pickerLauncher = registerForActivityResult(StartActivityForResult(), OptionsResultCallback(this, 0))
    internal val editionLauncher = registerForActivityResult(StartActivityForResult(), OptionsResultCallback(this, 1))
    internal val activityLauncher = registerForActivityResult(StartActivityForResult(), OptionsResultCallback(this, 2))

    fun getOptionsViewModel(): OptionsViewModel = optionsViewModel

    /** Applies the options and closes the screen with its result. */
    fun validate() {
        // Runs in lifecycleScope, so the launched work is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { finishWithResult(false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OptionsScreenRoot(this)
        }

        // flowWithLifecycle stops collection below STARTED and restarts it on return, and launchIn
        // ties the job to lifecycleScope; starting it in onCreate gives one collector per activity
        // instance.
        getOptionsViewModel().eventsFlow
            .flowWithLifecycle(this@OptionsActivity.lifecycle, Lifecycle.State.STARTED)
            .onEach(OptionsEventHandler(this))
            .launchIn(lifecycleScope)

        photoSelectionViewModel.selectionFlow
            .flowWithLifecycle(this@OptionsActivity.lifecycle, Lifecycle.State.STARTED)
            .onEach(OptionsEventDispatcher(this))
            .launchIn(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val viewModel = getOptionsViewModel()
        // Flag the state as a draft before the saved state is written
        viewModel.savedStateHandle["draft"] = true
        // The draft flag is stored synchronously before super, so it is in the handle when the
        // saved state is written, while saveDraft runs in the view model's own scope and may
        // finish later.
        viewModel.scope.launch { viewModel.saveDraft() }
        super.onSaveInstanceState(outState)
    }
}
