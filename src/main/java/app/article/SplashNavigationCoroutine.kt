/*
 * Applies consent once loading is done: it awaits the launch state, loads it, and posts any given
 * consents, reporting failures as warnings. It then shows the blocked alert, asks for notification
 * permission on API 33 and above when notifications are off, or launches.
 */
package app.article

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.withResumed
import analytics2.Tracker
import app.api3.ApiHelpers
import errors.ErrorHandler
import app.errors.ErrorLevel
import app.util2.AppUtils
import app.startup.LaunchState
import com.valnoro.polabox.ui.activity.SplashActivity
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents

suspend fun SplashActivity.applyConsents(settingsObserver: UsercentricsConsents?) {
    val loader = deferredLoadState.await()
    loader.loadState()
    settingsObserver?.let { callback ->
        try {
            // A failed post must not stop the splash flow, so the error is handled as a warning
            // and execution continues.
            ApiHelpers.callAndMapHttpErrors { callback.postUsercentricsUpdate() }
        } catch (ex: Exception) {
            ErrorHandler.handle(ErrorHandler.toAppError(ex, null), ErrorLevel.WARNING)
        }
    }
    if (loader.state == LaunchState.BLOCKED) {
        AppUtils.showBlockedAlert(this)
    } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && Build.VERSION.SDK_INT >= 33) {
        // Ask for the notification permission once the screen is resumed
        lifecycle.withResumed {
            Tracker.trackScreenViewed("notification_permission")
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    } else {
        loader.launch(this)
    }
}
