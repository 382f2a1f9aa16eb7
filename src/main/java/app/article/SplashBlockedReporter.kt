/*
 * After twenty seconds, checks whether the splash activity is still resumed and not yet
 * initialized. If so, it tracks a debug splashscreen_blocked event and calls updateBadge with
 * null.
 */
package app.article

import analytics2.TrackerRegistry
import app.analytics2.AnalyticsEvent
import app.tracking.events.TrackedEvent
import app.utils.isActivityResumed
import com.valnoro.polabox.ui.activity.SplashActivity
import kotlinx.coroutines.delay

internal suspend fun SplashActivity.reportBlockedSplash() {
    delay(20_000L)    // We wait a bit
    if (isActivityResumed(this) && !initialized) {
        val event = AnalyticsEvent()
        event.category = "debug"
        event.name = "splashscreen_blocked"
        val category = event.category
        // These checks enforce the event's mandatory fields; both were set just above, so here
        // they pass.
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val name = event.name
        require(!name.isNullOrBlank()) { "Event name is mandatory." }
        TrackerRegistry.track(TrackedEvent(name, category, event.params))
        SplashActivity.updateBadge(this, null)
    }
}
