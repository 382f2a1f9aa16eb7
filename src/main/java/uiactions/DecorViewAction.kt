package uiactions

import android.app.Activity
import android.view.ViewGroup
import app.dispatch5.TaggedAdapter

/**
 * Posted on the activity's decor view once permissions were denied (kind 1): while the activity is
 * still shown and something was denied, the picker's rationale bar is shown.
 */
class DecorViewAction(
    private val adapter: TaggedAdapter,
    private val denied: ArrayList<Any>,
    private val activity: Activity,
    private val decorView: ViewGroup,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing || !decorView.isAttachedToWindow || denied.isEmpty()) return
        adapter.showPermissionRationale()
    }
}
