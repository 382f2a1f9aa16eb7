/*
 * Builds one article's photo selection screen: it creates the photo-selection and article-editor
 * view models, starts a one-time effect with them, and hands both to PhotoSelectionRoute with the
 * drawer state and the button callbacks. The bottom sheet's isExpanded flag drives the drawer, and
 * photoClickJob is passed into the start effect.
 */
package app.scheduler

import androidx.compose.runtime.MutableState
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.luminance
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.custo6.ContentProxy
import app.cover.articleEditorViewModel as createArticleEditorViewModel
import app.cover.screenNavigator as createPhotoSelectionViewModel
import app.design.BottomSheetController
import app.page.EllaLorData
import app.resources3.StringResources
import app.ui.lambdas.ColorsLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import systembar.StatusBarStyler
import systembar.SystemBarsState
import ui.PhotoSelectionRoute

class ArticleComposable(
    private val activity: ComponentActivity,
    private val articleId: String,
    private val contentRepository: ContentProxy,
    private val tracker: StatusBarStyler,
    private val stateHolder: BottomSheetController,
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val photoClickJob: MutableState<Job?>,
    private val coroutineScope: CoroutineScope,
    private val onPageResult: (EllaLorData) -> Unit,
    private val onDismiss: () -> Unit,
    private val navigator: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Both factories run on every recomposition with the same activity, article id and
        // repository, so any reuse of instances across recompositions depends on them.
        val photoSelectionViewModel = createPhotoSelectionViewModel(activity, articleId, contentRepository)
        val articleEditorViewModel = createArticleEditorViewModel(activity, articleId, contentRepository)

        // Keyed on Unit, the effect starts once when the screen enters composition. It is not
        // restarted when a recomposition builds a new ShowTelroZoScreen block.
        LaunchedEffect(
            Unit,
            ShowTelroZoScreen(
                photoSelectionViewModel,
                activity,
                articleEditorViewModel,
                lifecycleOwner,
                photoClickJob,
                coroutineScope,
                onPageResult,
                stateHolder
            )
        )
        // The two hubs' cases run here: SwitchLambda2's case 20 (back to the cover choice) and
        // DispatchLambda2's case 8 (the album title once the content is ready).
        val onHelpClick = { onDismiss(); navigator.popBackStack("album_cover_choice", false); Unit }
        // The job runs in the lifecycle scope, so leaving composition does not cancel it. The
        // trailing Unit makes both callbacks () -> Unit instead of returning the Job or the pop
        // result.
        val onPurchaseClick = { lifecycleOwner.launch(block = ShowAlbumTitleJob(contentRepository, navigator)); Unit }
        // The photo drawer closes when the cover editor closes the sheet.
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        // Re-runs whenever isExpanded changes, but only a collapse is mirrored, so expanding the
        // sheet never opens the drawer.
        LaunchedEffect(stateHolder.isExpanded) { if (!stateHolder.isExpanded) drawerState.close() }
        val background = ColorsLocal.current.colors.background
        // The second argument is true for light backgrounds: white has luminance 1.0 and gives
        // true, black has 0.0 and gives false.
        tracker.applyStatusBarStyle(background, background.luminance() > 0.5f, SystemBarsState.scrimBlend)
        // Next gets DispatchLambda2's case, while cancel and back both get SwitchLambda2's.
        PhotoSelectionRoute(
            viewModel = articleEditorViewModel,
            photoSelectionViewModel = photoSelectionViewModel,
            drawerState = drawerState,
            nextButtonLabel = StringResources.next_button,
            onCancelCallback = onHelpClick,
            onValidateCallback = onPurchaseClick,
            onBackCallback = onHelpClick
        )
    }
}
