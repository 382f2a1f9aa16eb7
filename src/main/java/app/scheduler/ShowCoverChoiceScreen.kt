package app.scheduler

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import app.cover.launch
import app.contentpage.CoverViewModel as CoverChoiceViewModel
import app.telrozo.ArticleEditorViewModel
import app.logging.Logger2
import app.custo2.PhotoSelectionViewModel
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the cover choice screen: switches to the front cover, replaces the photo click subscription
 * and handles the view model events while the activity is started.
 */
@Suppress("LongParameterList")
internal class ShowCoverChoiceScreen(
    private val navigator: PhotoSelectionViewModel,
    private val activity: ComponentActivity,
    private val viewModel: CoverChoiceViewModel,
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val stateFlow: MutableState<Job?>,
    private val onDismiss: () -> Unit,
    private val dataViewModel: ArticleEditorViewModel,
    private val albumRepository: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each run cancels the photo-click job held in stateFlow and stores the new one, so at most
     * one subscription is active at a time.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.log(LOG_TAG, "Show cover choice screen", null)
        navigator.updateDisplayType(DisplayType.FRONT_COVER)
        // Null on the first run, so there is nothing to cancel.
        stateFlow.value?.let {
            Logger2.log(LOG_TAG, "Unsubscribe to photo click", null)
            it.cancel()
        }
        stateFlow.value = activity.launch(navigator, viewModel::applyLayout)
        // Events are collected only while the activity is at least STARTED and resume on restart.
        // The collection runs in the given scope, so it outlives this call and ends when the
        // screen leaves composition; the next showing starts its own.
        // A photo placed on the front cover shows the front cover's photo counts again (the one
        // case of ScreenViewEventHandler that this screen's events take).
        viewModel.eventFlow
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .onEach { navigator.updateDisplayType(DisplayType.FRONT_COVER) }
            .launchIn(scope)
    }

    private companion object {
        private const val LOG_TAG = "SchedulerNavigation"
    }
}
