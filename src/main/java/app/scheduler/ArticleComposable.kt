package app.scheduler

import Y.S
import androidx.activity.m_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.t_2
import app.animation.SwitchLambda2
import app.custo6.ContentProxy
import app.dispatchers.createArticleEditorViewModel
import app.dispatchers.createPhotoSelectionViewModel
import app.preview.DispatchLambda2
import app.resources3.StringResources
import app.theme.ColorTokens
import app.ui.common.PhotoSelectionRoute
import app.ui.lambdas.ColorsLocal
import app.ui.lambdas.TelroZoCallbacks
import kotlinx.coroutines.CoroutineScope
import org.bouncycastle.crypto.engines.a_2
import systembar.StatusBarStyler
import v3.B_2
import v3.n_2
import z.g_2

class ArticleComposable(
    private val activity: m_2,
    private val articleId: String,
    private val contentRepository: ContentProxy,
    private val tracker: StatusBarStyler,
    private val stateHolder: TelroZoCallbacks,
    private val lifecycleOwner: t_2,
    private val navController: S,
    private val coroutineScope: CoroutineScope,
    private val onPageResult: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val navigator: B_2
) {
    @Composable
    operator fun invoke(
        paddingValues: g_2,
        navBackStackEntry: n_2
    ) {
        val photoSelectionViewModel = createPhotoSelectionViewModel(activity, articleId, contentRepository)
        val articleEditorViewModel = createArticleEditorViewModel(activity, articleId, contentRepository)

        // Keyed on Unit, so the effect starts once on entering composition and is not restarted by
        // recomposition. It keeps the view models captured on that first pass.
        LaunchedEffect(Unit) {
            ShowTelroZoScreen(
                photoSelectionViewModel = photoSelectionViewModel,
                activity = activity,
                articleEditorViewModel = articleEditorViewModel,
                lifecycleOwner = lifecycleOwner,
                navController = navController,
                coroutineScope = coroutineScope,
                onPageResult = onPageResult,
                stateHolder = stateHolder
            )
        }
        val onHelpClick = SwitchLambda2(20, onDismiss, navigator)
        val onPurchaseClick = DispatchLambda2(lifecycleOwner, contentRepository, navigator, 8)
        // Reading ColorsLocal.current makes a newly provided value recompose this and refresh the
        // palette.
        val accentPalette = ColorTokens.toAccentPalette(ColorsLocal.current)
        // Runs on every recomposition, with the background of the palette above.
        a_2.E(tracker, accentPalette.colors.background)
        // onOptionsClick gets the DispatchLambda2, while onHelpClick and onPurchaseClick both get
        // the same SwitchLambda2.
        PhotoSelectionRoute(
            articleEditorViewModel = articleEditorViewModel,
            selectionViewModel = photoSelectionViewModel,
            stateHolder = stateHolder,
            text = StringResources.next_button,
            onHelpClick = onHelpClick,
            onOptionsClick = onPurchaseClick,
            onPurchaseClick = onHelpClick
        )
    }
}
