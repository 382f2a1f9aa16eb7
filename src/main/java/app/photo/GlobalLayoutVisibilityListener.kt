package app.photo

import E1.V_2
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

// Reports each change of the watched insets visibility to the callback.
class GlobalLayoutVisibilityListener(
    val view: View,
    val visibleState: Ref.BooleanRef,
    val callback: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The callback runs only when the state changes, and the stored state is updated after it.
     */
    override fun onGlobalLayout() {
        val isVisible = V_2.a(view)?.a?.p(8) == true
        if (isVisible != visibleState.element) {
            callback.invoke(isVisible)
            visibleState.element = isVisible
        }
    }
}
