package r1

import android.content.Context

/** Tells whether the device is a tablet (smallest width of 600 dp or more). */
class TabletCheck(private val context: Context) {
    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
