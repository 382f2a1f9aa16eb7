/*
 * Handles touch events for five kinds of target, chosen by kind; target is cast to the type that
 * kind expects, so a mismatched pair throws ClassCastException. Kind 0 records the press point on
 * an ImageElementView and hides or refreshes its overlay on release. Kinds 1 and 2 forward the
 * event and consume it. Kind 3 times releases on an AlphaTarget, and any other kind forwards
 * releases to the adapter's listener.
 */
package app.crop

import N6.ChatBotPresenter
import account2.AlphaTarget
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.player.ui.PlayerViewController
import gallery.PhotosListAdapter

class DispatchingTouchListener(
    private val target: Any,
    private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val obj = target as ImageElementView
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // The press point is kept in pointBuffer, which ImageLongClickListener later
                    // reads to place the snapshot under the finger.
                    obj.pointBuffer[0] = event.x
                    obj.pointBuffer[1] = event.y
                }
                // On release or cancel, the icon is hidden unless it is tagged.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    val binding = obj.binding
                    // A tagged icon stays and gets its status refreshed.
                    if (((binding.overlay as ImageView).tag as? UploadStatus) == null) {
                        (binding.overlay as ImageView).isVisible = false
                    } else {
                        obj.updateStatusIcon(binding)
                    }
                }
                // Returning false lets the view handle the event too, so its click and long-click
                // listeners still run.
                return false
            }
            1 -> {
                (target as ChatBotPresenter).dispatchTouch(event)
                return true
            }
            2 -> {
                val obj = target as PlayerViewController
                // Stores the container's width and height, not the touch point, before the layout
                // gets the event.
                obj.actionManager.lastClickCoordinates = Pair(obj.containerView().width, obj.containerView().height)
                obj.actionManager.layout?.handleEvent(event)
                return true
            }
            3 -> {
                val obj = target as AlphaTarget
                if (event.action == MotionEvent.ACTION_UP) {
                    val delta = System.currentTimeMillis() - obj.lastTapTime
                    // Taps further apart than 300ms are not chained
                    if (delta < 0 || delta > 300) {
                        obj.tapPending = false
                    }
                    obj.notifyDoubleTap()
                    obj.tapPending = true
                    obj.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            else -> {
                val obj = target as PhotosListAdapter
                // The event counts as consumed only on ACTION_UP when a non-null listener returns
                // true.
                return event.action == MotionEvent.ACTION_UP && obj.listener?.dispatchTouchEvent(event) == true
            }
        }
    }
}
