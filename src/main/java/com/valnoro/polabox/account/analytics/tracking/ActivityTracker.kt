package com.valnoro.polabox.account.analytics.tracking

import analytics2.Tracker
import android.app.Activity
import tracking.ScreenTracker

/** Reports what happens on [activity] to the app's trackers: its screen views and its events. */
class ActivityTracker(private val activity: Activity) {

    fun trackScreen(screenName: String) {
        if (!activity.isFinishing) ScreenTracker.trackScreen(screenName)
    }

    fun trackEvent(name: String, category: String, params: Map<String, Any>) {
        Tracker.track { event ->
            event.name = name
            event.category = category
            params.forEach { (key, value) -> event.putValue(value, key) }
        }
    }
}
