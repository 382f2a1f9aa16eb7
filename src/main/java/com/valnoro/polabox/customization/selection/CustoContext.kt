package com.valnoro.polabox.customization.selection

import android.app.Activity
import com.valnoro.polabox.common.activity.tracking.ActivityTracker
import java.lang.ref.WeakReference
import java.util.TimeZone

/** What a customizer's selection is handed of its screen (the activity, weakly held, its tracker and the user's time zone); it uses the tracker. */
@Suppress("UNUSED_PARAMETER")
class CustoContext(
    activity: WeakReference<out Activity>,
    val tracker: ActivityTracker,
    timeZone: TimeZone
)
