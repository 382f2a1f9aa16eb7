package android.support.v4.media.session

import android.content.Context
import r1.TabletCheck

/** Tells whether the app shows large images. */
object TabletImages {
    /** Whether large images are shown: on tablets. */
    @JvmStatic
    fun useLargeImages(context: Context): Boolean = TabletCheck(context).isTablet()
}
