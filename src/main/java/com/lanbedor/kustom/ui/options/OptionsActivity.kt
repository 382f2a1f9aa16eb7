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
import app.preview.OptionsComposable
import app.preview.OptionsEventDispatcher
import app.preview.OptionsEventHandler
import app.preview.OptionsResultCallback
import app.preview.OptionsViewModel
import app.preview.SaveContentContinuation
import app.custo2.PhotoSelectionState
import app.custo2.PhotoSelectionViewModel
import app.navigation.ActivityRouter

class OptionsActivity : ComponentActivity() {

    companion object {
        @JvmStatic
        suspend fun openPhotoSelection(activity: OptionsActivity, payload: PhotoSelectionState) {
            // Payload fields go to the router in a fixed positional order, and pickerLauncher is
            // passed so the result comes back through OptionsResultCallback(this, 0). Reading
            // _value here creates the router on first use.
            activity._value.navigate(
                activity,
                payload.articleId,
                payload.isSelected,
                false,
                payload.pageCount,
                payload.pageNumber,
                payload.isEnabled,
                false,
                payload.pictures,
                null,
                activity.pickerLauncher,
            )
        }
    }

    private val optionsViewModel: OptionsViewModel by viewModels(factoryProducer = OptionsActivityProvider(this, 4))
    private val previewViewModel: PhotoSelectionViewModel by viewModels(factoryProducer = OptionsActivityProvider(this, 3))

    private val _value: ActivityRouter by lazy(OptionsActivityProvider(this, 2))
    private val _data by lazy(OptionsActivityProvider(this, 0))
    private val _presenter by lazy(OptionsActivityProvider(this, 1))

    lateinit var drawerState: DrawerState
    lateinit var coroutineScope: CoroutineScope

    /**
     * These launchers are registered as property initializers so registration happens during
     * construction, because registering after the activity reaches STARTED throws.
     */
    private val pickerLauncher = registerForActivityResult(StartActivityForResult(), OptionsResultCallback(this, 0))
    private val captureLauncher = registerForActivityResult(StartActivityForResult(), OptionsResultCallback(this, 1))
    private val exportLauncher = registerForActivityResult(StartActivityForResult(), OptionsResultCallback(this, 2))

    fun getOptionsViewModel(): OptionsViewModel = optionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OptionsComposable(
                viewModel = getOptionsViewModel(),
                isPreviewAvailable = true,
                onFinish = { this.finish() })
        }

        // Collection pauses whenever the activity drops below STARTED and resumes on restart, so
        // events are not handled in the background. lifecycleScope cancels collection on destroy.
        getOptionsViewModel().uiStateFlow
            .flowWithLifecycle(this@OptionsActivity.lifecycle, Lifecycle.State.STARTED)
            .onEach(OptionsEventHandler(this, null))
            .launchIn(lifecycleScope)

        previewViewModel.uiStateFlow
            .flowWithLifecycle(this@OptionsActivity.lifecycle, Lifecycle.State.STARTED)
            .onEach(OptionsEventDispatcher(this, null))
            .launchIn(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val viewModel = getOptionsViewModel()
        // Flag the state as a draft before the saved state is written
        viewModel.savedStateHandle["draft"] = true
        // The save coroutine is launched, not awaited, so it may finish after the bundle is
        // written.
        viewModel.scope.launch(block = SaveContentContinuation(viewModel, null))
        // super is called last so the draft flag set above is included when the saved state is
        // written.
        super.onSaveInstanceState(outState)
    }
}
