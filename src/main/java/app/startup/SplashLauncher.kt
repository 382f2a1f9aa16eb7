/*
 * Reads a persisted launch state and, from the splash screen, starts MainActivity as the root of a
 * fresh task. loadState must finish before launch. Only the ACTIVE and DEPRECATED states proceed,
 * and only DEPRECATED sets the upgrade_app extra to true.
 */
package app.startup

import android.content.Intent
import app.launchstate.Logger
import com.valnoro.polabox.R
import com.valnoro.polabox.ui.activity.MainActivity
import com.valnoro.polabox.ui.activity.SplashActivity

class SplashLauncher {

    /**
     * Reading this before loadState has run throws UninitializedPropertyAccessException.
     */
    lateinit var state: LaunchState

    suspend fun loadState() {
        state = stateStore.read()
    }

    fun launch(activity: SplashActivity) {
        // PENDING and BLOCKED throw IllegalStateException, so no activity is started.
        when (state) {
            LaunchState.ACTIVE -> Unit
            LaunchState.DEPRECATED -> Unit
            LaunchState.PENDING -> throw IllegalStateException("Cannot launch the app with state: PENDING")
            LaunchState.BLOCKED -> throw IllegalStateException("Cannot launch the app with state: BLOCKED")
        }

        val upgradeApp = state == LaunchState.DEPRECATED
        val intent = Intent(activity, MainActivity::class.java).apply {
            // Clears the existing task, including the splash screen, so Back cannot return to it.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.putExtra("upgrade_app", upgradeApp)
            // Forwards the splash intent's data URI, which may be null.
            this.putExtra("com.valnoro.polabox.DEEP_LINK_URI", activity.intent.data)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out)
    }

    companion object {
        private val stateStore: Logger = Logger(20)
    }
}
