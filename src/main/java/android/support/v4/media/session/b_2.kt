package android.support.v4.media.session

import android.content.Context
import r1.TabletCheck

/**
 * The app's own helpers under the merged name their callers use (other parts' members may stand
 * under this name too).
 */
object b_2 {
    /** Whether large images are shown: on tablets. */
    @JvmStatic
    fun N(context: Context): Boolean = TabletCheck(context).isTablet()
}
