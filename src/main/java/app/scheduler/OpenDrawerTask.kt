package app.scheduler

import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import kotlinx.coroutines.CoroutineScope

class OpenDrawerTask(
    val activity: KustomSchedulerActivity,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scaffold's drawerState is read from the activity each time this runs, not captured at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.scaffoldState.drawerState.open()
    }
}
