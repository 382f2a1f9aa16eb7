package app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Whether [activity] is in the foreground now (resumed). */
fun isActivityResumed(activity: LifecycleOwner): Boolean =
    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
