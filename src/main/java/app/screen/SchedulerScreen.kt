@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.screen

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.custo6.ContentProxy
import app.design.BottomSheetController
import app.gesture.FontPanelState
import app.page.EllaLorData
import app.scheduler.SchedulerNavGraph
import app.scheduler.SchedulerScreenHost
import app.scheduler.ScreenMessage
import com.lanbedor.shared.custo.model.CustoType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import systembar.StatusBarStyler

/**
 * The scheduler's steps: a NavHost on [navController] whose graph is [SchedulerNavGraph], starting
 * on the loading step that shows [editor]'s message. [onBack] leaves the scheduler; the five actions
 * are, in order, the fill-in choice, going on after the fill-in step, after the starting month, after
 * the album title, and a cover photo to edit. The photo-click job of the cover screens is kept in
 * one state, cancelled when the cover options go back to the cover choice.
 */
@Suppress("LongParameterList")
fun SchedulerScreen(
    activity: ComponentActivity,
    contentProxy: ContentProxy,
    title: String,
    subtitle: String,
    custoType: CustoType,
    editor: StateFlow<ScreenMessage>,
    drawerState: BottomSheetController,
    scrollState: MutableState<FontPanelState>,
    navController: NavHostController,
    canGoBack: Boolean,
    onBack: () -> Unit,
    onAction1: (Boolean) -> Unit,
    onAction2: suspend () -> Unit,
    onAction3: suspend () -> Unit,
    onAction4: suspend () -> Unit,
    onAction5: (EllaLorData) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val c = composer.startRestartGroup(-1618471902)
    val content: @Composable () -> Unit = {
        val statusBarStyler = remember { StatusBarStyler(activity.window.decorView, activity.window) }
        val coverState = remember { mutableStateOf<Job?>(null) }
        val scope = rememberCoroutineScope()
        val graph = remember {
            SchedulerNavGraph(
                custoType, statusBarStyler, editor, title, navController, activity.lifecycleScope, onAction1, onAction2,
                onAction3, activity, subtitle, contentProxy, onBack, canGoBack, onAction4, drawerState, coverState,
                { coverState.value?.cancel() }, scope, onAction5, scrollState,
            )
        }
        NavHost(navController, "scheduler_screen", modifier ?: Modifier, builder = graph)
    }
    (content as (Composer, Int) -> Unit).invoke(c, 1)
    c.endRestartGroup()?.updateScope(
        SchedulerScreenHost(
            activity, contentProxy, title, subtitle, custoType, editor, drawerState, scrollState, navController, canGoBack,
            onBack, onAction1, onAction2, onAction3, onAction4, onAction5, modifier, changed, changed1, defaults,
        )
    )
}
