package com.valnoro.polabox.customization.gallery

import android.app.Activity
import com.valnoro.polabox.account.analytics.tracking.ActivityTracker
import java.lang.ref.WeakReference
import java.util.TimeZone

/** What the gallery's selection works in: its screen, the screen's tracker and the user's time zone (photo dates). */
class CustoContext(val activity: WeakReference<out Activity>, val tracker: ActivityTracker, val timeZone: TimeZone)
