/*
 * Once the load state is ready, shows the blocked alert if launch is blocked. Otherwise it starts
 * navigation and, in a separate coroutine, watches for a stalled splash.
 */
package app.article

import androidx.lifecycle.lifecycleScope
import app.util2.AppUtils
import app.startup.LaunchState
import com.valnoro.polabox.ui.activity.SplashActivity
import kotlinx.coroutines.launch

suspend fun SplashActivity.startSplash() {
    if (deferredLoadState.await().state == LaunchState.BLOCKED) {
        AppUtils.showBlockedAlert(this)
    } else {
        SplashActivity.startNavigation(this)
        lifecycleScope.launch { reportBlockedSplash() }
    }
}
