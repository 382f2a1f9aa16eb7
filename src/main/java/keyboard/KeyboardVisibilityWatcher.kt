package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the layout of [content]: when the visible part of the window shrinks by more than a
 * fifth of the content's height, the keyboard is taken as open. [listener] hears each change.
 */
class KeyboardVisibilityWatcher(
    private val activity: Activity,
    private val content: View,
    private val listener: KeyboardListener,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var visible: Boolean? = null

    override fun onGlobalLayout() {
        if (activity.isFinishing) return
        val frame = Rect()
        content.getWindowVisibleDisplayFrame(frame)
        val height = content.rootView.height
        val nowVisible = height > 0 && height - frame.height() > height / 5
        if (nowVisible != visible) {
            visible = nowVisible
            listener.onKeyboardVisibilityChanged(nowVisible)
        }
    }
}
