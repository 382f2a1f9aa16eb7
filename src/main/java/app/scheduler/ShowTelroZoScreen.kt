package app.scheduler

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.cover.launch
import app.telrozo.ArticleEditorViewModel
import app.design.BottomSheetController
import app.logging.Logger2
import app.custo2.PhotoSelectionViewModel
import app.page.EllaLorData
import app.telrozo.CoverSourceHolder
import app.telrozo.OverlayController
import kotlinx.coroutines.launch
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Same steps as ShowCoverChoiceScreen, but events go to ScreenEventHandler with the constructor's
 * scope rather than the invoke argument.
 */
@Suppress("LongParameterList")
internal class ShowTelroZoScreen(
    val navigator: PhotoSelectionViewModel,
    private val activity: ComponentActivity,
    private val viewModel: ArticleEditorViewModel,
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val stateFlow: MutableState<Job?>,
    val scope: CoroutineScope,
    private val onDismiss: (EllaLorData) -> Unit,
    val dataViewModel: BottomSheetController,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any photo-click job still in stateFlow is cancelled before the new one is stored, leaving
     * one subscription at a time.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.log(LOG_TAG, "Show cover options screen", null)
        navigator.updateDisplayType(DisplayType.FRONT_COVER)
        stateFlow.value?.let {
            Logger2.log(LOG_TAG, "Unsubscribe to photo click", null)
            it.cancel()
        }
        stateFlow.value = activity.launch(navigator, viewModel::fillCoverWithPhoto)
        // This is collected in the given scope while the activity is STARTED, so the collection
        // outlives this invoke call and ends when the screen leaves composition.
        viewModel.events
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                // ScreenEventHandler's cases: the drawer closes, the drawer offers the front
                // cover's photos, a photo of the cover goes to the photo editor.
                when (event) {
                    is OverlayController.OverlayClose -> this.scope.launch(block = LoadStateDispatchJob(dataViewModel))
                    is OverlayController.OverlaySelectCover -> navigator.updateDisplayType(DisplayType.FRONT_COVER)
                    is CoverSourceHolder -> onDismiss(event.source)
                }
            }
            .launchIn(scope)
    }

    private companion object {
        private const val LOG_TAG = "SchedulerNavigation"
    }
}
