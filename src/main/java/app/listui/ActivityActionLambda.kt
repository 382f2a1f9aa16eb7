package app.listui

import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlinx.coroutines.launch

/**
 * The main editor's drawer actions, run on the screen's composition scope: kind 4 opens the photo
 * drawer, any other kind closes it.
 */
class ActivityActionLambda(private val activity: MainKustomComposeActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.scope.launch { if (kind == 4) openDrawer(activity) else closeDrawer(activity) }
    }
}
