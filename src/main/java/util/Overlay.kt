package util

import android.app.Activity

/** Shows [show]'s overlay once the screen's current frame is drawn, so that it opens over the finished touch. */
fun showOverlay(activity: Activity, show: () -> Unit) {
    activity.window.decorView.post(show)
}
