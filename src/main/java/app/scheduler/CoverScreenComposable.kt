/*
 * Sets up and draws the cover choice screen: it builds a navigator, a cover view model kept in the
 * activity and an article editor view model. It then starts a one-time effect that wires photo
 * clicks and events, styles the status bar from the theme background and draws the screen.
 * stateFlow holds the current photo click job, which the effect cancels and replaces.
 */
package app.scheduler

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.cover.articleEditorViewModel
import app.cover.screenNavigator
import app.cover.ui.CoverChoiceScreen
import app.contentpage.CoverViewModel as CoverChoiceViewModel
import app.season.StartingDateViewModelFactory as CoverChoiceViewModelFactory
import app.custo6.ContentProxy
import app.design.BottomSheetController
import androidx.compose.ui.graphics.luminance
import app.ui.lambdas.ColorsLocal as LocalThemeColors
import app.ui.lambdas.TelroZoCallbacks
import systembar.StatusBarStyler
import systembar.SystemBarsState
import kotlinx.coroutines.Job

/**
 * Cover choice screen of the builder.
 *
 * @param activity The current activity.
 * @param templateUuid The uuid of the template being loaded.
 * @param repository The content provider.
 * @param statusBar Styles the status bar with the screen background color.
 * @param albumRepository Navigation controller of the builder.
 */
@Suppress("LongParameterList")
@Composable
fun CoverScreenComposable(
    activity: ComponentActivity,
    templateUuid: String,
    repository: ContentProxy,
    statusBar: StatusBarStyler,
    sheetState: BottomSheetController,
    lifecycleOwner: LifecycleCoroutineScope,
    stateFlow: MutableState<Job?>,
    onDismiss: () -> Unit,
    albumRepository: NavHostController,
    internalOnSaveData: suspend () -> Unit,
) {
    val navigator = screenNavigator(activity, templateUuid, repository)
    // Stored in the activity's view model store, so this view model outlives this screen's time in
    // composition.
    val viewModel: CoverChoiceViewModel = viewModel(
        viewModelStoreOwner = activity,
        factory = CoverChoiceViewModelFactory(activity, templateUuid, repository, 1),
    )
    val dataViewModel = articleEditorViewModel(activity, templateUuid, repository)
    // Keyed on Unit, so the job runs once when the screen enters composition and is cancelled when
    // it leaves. Recompositions build new ShowCoverChoiceScreen objects that never run.
    LaunchedEffect(
        Unit,
        ShowCoverChoiceScreen(
            navigator,
            activity,
            viewModel,
            lifecycleOwner,
            stateFlow,
            onDismiss,
            dataViewModel,
            albumRepository,
        ),
    )
    val callbacks = TelroZoCallbacks(albumRepository, repository, lifecycleOwner, internalOnSaveData, 1)
    val backgroundColor = LocalThemeColors.current.colors.background
    // Runs on every recomposition; the flag is true for a light background (luminance above 0.5,
    // so white at 1.0 gives true and black at 0.0 false).
    statusBar.applyStatusBarStyle(backgroundColor, backgroundColor.luminance() > 0.5f, SystemBarsState.scrimBlend)
    CoverChoiceScreen(viewModel, navigator, sheetState, callbacks)
}
