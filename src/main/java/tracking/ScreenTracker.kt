package tracking

import analytics2.Tracker

/** Reports screen views to the app's trackers. */
object ScreenTracker {
    fun trackScreen(name: String) {
        Tracker.trackScreenViewed(name)
    }
}
