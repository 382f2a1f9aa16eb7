/*
 * Separates single taps from double taps by delaying single-tap dispatch 350 ms on a lazily
 * created main-thread handler. A second tap within that window clears all pending posts, shows the
 * overlay and seeks ten seconds. The seek direction depends on which side was tapped and on the
 * layout direction.
 */
package N6

import Ac.DispatchRunnable
import android.os.Handler
import app.editor.compose.LazyFactory

/**
 * Double-tap navigation handler.
 *
 * Single taps are posted with a 350 ms delay; a double tap cancels them,
 * shows the overlay and seeks.
 */
class DoubleTapSeekListener(private val callbacks: ViewCallbacks) : BaseTapHandler(callbacks) {
    private val mainHandler: Lazy<*> = LazyFactory.createUnsafeLazy(ComponentFactory.mainLooperHandlerA)

    override fun onSingleTap(clickCoordinates: Pair<*, *>) {
        (mainHandler.value as Handler).postDelayed(
            DispatchRunnable(20, clickCoordinates, callbacks), 350L
        )
    }

    override fun onDoubleTap(clickCoordinates: Pair<*, *>) {
        (mainHandler.value as Handler).removeCallbacksAndMessages(null)
        with(callbacks) {
            onOverlayVisibilityChange(true)
            val tapX = (clickCoordinates.first as Number).toFloat()
            // Uses half of the stored first coordinate as the split; for example 1080 gives 540. A
            // tap at x 600 then seeks +10000 in left-to-right layout and -10000 in right-to-left
            // layout.
            val containerMidpoint = ((lastClickCoordinates.first as Number).toInt() / 2).toFloat()
            val isForward = tapX >= containerMidpoint
            val seekDuration = 10000L

            if (isForward) {
                // Forward seek
                onSeek(if (isLayoutDirectionLtr() as Boolean) seekDuration else -seekDuration)
            } else {
                // Back seek
                onSeek(if (isLayoutDirectionLtr() as Boolean) -seekDuration else seekDuration)
            }
        }
    }
}
