package com.valnoro.polabox.common.activity.tracking

import android.app.Activity
import analytics2.Tracker

/** Sends a screen's events to the app's trackers, under the screen's own name as their category. */
class ActivityTracker(activity: Activity) {
    private val screenName: String = activity.javaClass.simpleName

    fun track(eventName: String, params: Map<String, Any?>) = Tracker.track { event ->
        event.category = screenName
        event.name = eventName
        params.forEach { (key, value) -> if (value != null) event.putValue(value, key) }
    }
}
