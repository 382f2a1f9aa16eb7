package app.scheduler

import Ji.v0_2
import app.custo6.ContentProxy
import app.screen.SchedulerScreen
import com.lanbedor.shared.custo.model.CustoType

/**
 * Re-invokes SchedulerScreen with the captured arguments. The changed value passed to invoke is
 * ignored in favour of the stored flags.
 */
class SchedulerScreenHost(
    val activity: androidx.activity.m_2,
    val contentProxy: ContentProxy,
    val title: String,
    val subtitle: String,
    val custoType: CustoType,
    val editor: v0_2,
    val drawerState: Q.G_2,
    val scrollState: Y.S,
    val navController: v3.B_2,
    val canGoBack: Boolean,
    val onBack: Function0<Unit>,
    val onAction1: Function1<Any?, Unit>,
    val onAction2: Function1<Any?, Unit>,
    val onAction3: Function1<Any?, Unit>,
    val onAction4: Function1<Any?, Unit>,
    val onAction5: Function1<Any?, Unit>,
    val modifier: k0.l_2,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Y.o_2, Int, Unit> {

    override fun invoke(composer: Y.o_2, ignoredChanged: Int) {
        // Bit 0 is forced on only for the first flags word. For example, changed = 0x10 reaches
        // Y.p_2.U as 0x11, while changed1 is passed unchanged.
        val updatedChanged = Y.p_2.U(changed or 1)
        val updatedChanged1 = Y.p_2.U(changed1)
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
