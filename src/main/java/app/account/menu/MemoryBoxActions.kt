package app.account.menu

import androidx.compose.ui.platform.ComposeView
import app.resources9.AppPreferences
import app.ui.compose4.currentLanguage
import com.valnoro.polabox.home.account.menu.toActivity
import router.AppRouter

/** The memory box block's "how it works" action: opens the memory box service page. */
const val ACTION_START_MEMORY_BOX_INTRO = 20

/** Runs one of the memory box block's actions from its view. */
fun ComposeView.triggerAction(action: Int) {
    if (action == ACTION_START_MEMORY_BOX_INTRO) {
        (context.toActivity() as? AppRouter)?.openUrl(
            "https://${AppPreferences.environment.host}/${currentLanguage()}/services/memory-box-standard",
            true
        )
    }
}
