package checks

import android.app.Activity

/** Whether a screen that just bound the upload service should start following its uploads. */
object UploadChecks {
    /** Only a screen that is still alive follows the upload queue; one that is closing doesn't. */
    @JvmStatic
    fun shouldTrackUploads(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
