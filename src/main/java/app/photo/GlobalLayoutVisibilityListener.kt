/*
 * Watches soft keyboard visibility on each global layout pass by reading the root window insets,
 * and reacts only when the result differs from the boolean ref it shares with the code that
 * registered it.
 */
package app.photo

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

// Reports each change of the watched insets visibility to the callback.
class GlobalLayoutVisibilityListener(
    val view: View,
    val visibleState: Ref.BooleanRef,
    val callback: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val isVisible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
        if (isVisible != visibleState.element) {
            callback.invoke(isVisible)
            // The ref is updated after the callback, so a value is reported once per change and
            // repeated layouts with the same state stay silent.
            visibleState.element = isVisible
        }
    }
}
