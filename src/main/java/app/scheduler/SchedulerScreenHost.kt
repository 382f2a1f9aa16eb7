/*
 * Stores every argument of one SchedulerScreen call and replays it when invoked with a Composer,
 * in the (Composer, Int) shape Compose uses for composable lambdas. The incoming Int is ignored,
 * and the stored changed, changed1 and defaults values are used instead. The file-level
 * suppression lets this file reference updateChangedFlags, which the compiler would otherwise
 * report as not visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.scheduler

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.custo6.ContentProxy
import app.design.BottomSheetController
import app.gesture.FontPanelState
import app.page.EllaLorData
import kotlinx.coroutines.flow.StateFlow
import app.screen.SchedulerScreen
import com.lanbedor.shared.custo.model.CustoType

class SchedulerScreenHost(
    val activity: ComponentActivity,
    val contentProxy: ContentProxy,
    val title: String,
    val subtitle: String,
    val custoType: CustoType,
    val editor: StateFlow<ScreenMessage>,
    val drawerState: BottomSheetController,
    val scrollState: MutableState<FontPanelState>,
    val navController: NavHostController,
    val canGoBack: Boolean,
    val onBack: Function0<Unit>,
    val onAction1: (Boolean) -> Unit,
    val onAction2: suspend () -> Unit,
    val onAction3: suspend () -> Unit,
    val onAction4: suspend () -> Unit,
    val onAction5: (EllaLorData) -> Unit,
    val modifier: Modifier?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // Bit 0 is forced on only for the first flags word. For example, changed = 0x10 reaches
        // updateChangedFlags as 0x11, while changed1 is passed unchanged.
        val updatedChanged = updateChangedFlags(changed or 1)
        // changed1 holds the flags for parameters beyond the first flags word, so it gets no
        // forced bit, and defaults is passed through unchanged.
        val updatedChanged1 = updateChangedFlags(changed1)
        // Argument order must match SchedulerScreen's parameter list exactly, since the flag words
        // describe parameters by position.
        SchedulerScreen(
            activity,
            contentProxy,
            title,
            subtitle,
            custoType,
            editor,
            drawerState,
            scrollState,
            navController,
            canGoBack,
            onBack,
            onAction1,
            onAction2,
            onAction3,
            onAction4,
            onAction5,
            modifier,
            composer,
            updatedChanged,
            updatedChanged1,
            defaults
        )
    }
}
