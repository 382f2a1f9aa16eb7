/*
 * One layout-change listener that does one of several jobs, chosen by switchId and fixed at
 * construction. Id 0 reports the keyboard state once and hands later changes to a
 * GlobalLayoutVisibilityListener. Id 1 notifies a handler when the view is visible. Id 2 keeps a
 * RecyclerView on its last item when the layout shrinks. Any other id scrolls by the top shift;
 * for example, top moving from 100 to 60 scrolls by 40. target and argument are cast separately in
 * each branch, so the constructor and argument types must match the id.
 */
package app.photo

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import scroll.RecyclerScrollKeeper
import visibility.VisibleViewHandler

class LayoutChangeListener : View.OnLayoutChangeListener {
    val switchId: Int
    val argument: Any?
    val target: Any

    /**
     * Used with ids 0 and 1, which read target as a View.
     */
    constructor(
        view: View,
        switchId: Int,
        argument: Any?
    ) {
        this.switchId = switchId
        this.argument = argument
        this.target = view
    }

    /**
     * Used with id 2 and other ids, which read target as a RecyclerScrollKeeper.
     */
    constructor(
        holder: RecyclerScrollKeeper,
        argument: Any?,
        switchId: Int
    ) {
        this.switchId = switchId
        this.target = holder
        this.argument = argument
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {

        when (this.switchId) {
            0 -> {
                // Removed first so this setup runs only once; after that, the global layout
                // listener registered below reports changes.
                view.removeOnLayoutChangeListener(this)
                val visibleState = Ref.BooleanRef()
                // The first value is sent to the callback right away and is then shared through
                // the ref, so the global listener reports only changes from it.
                visibleState.element =
                    ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
                @Suppress("UNCHECKED_CAST")
                val callback = this.argument as (Boolean) -> Unit
                callback.invoke(visibleState.element)
                (this.target as View).viewTreeObserver.addOnGlobalLayoutListener(
                    GlobalLayoutVisibilityListener(view, visibleState, callback)
                )
            }
            1 -> {
                val view2: View = this.target as View
                // 0 is View.VISIBLE, so invisible or gone views are skipped.
                if (view2.visibility == 0) {
                    (this.argument as VisibleViewHandler).onViewVisible(view2)
                }
            }
            2 -> {
                // With 10 items and the kept position at 9, a bottom that drops from 1000 to 800
                // posts a scroll back to 9. Position 5 does nothing. The scroll is posted so it
                // runs after the current layout pass.
                if (bottom < oldBottom
                    && (this.argument as RecyclerView.Adapter<*>).itemCount - 1 == (target as RecyclerScrollKeeper).position
                ) {
                    val holder = this.target as RecyclerScrollKeeper
                    (holder.recyclerView as RecyclerView).post {
                        (holder.recyclerView as RecyclerView).scrollToPosition(holder.position)
                    }
                }
            }
            else -> ((this.target as RecyclerScrollKeeper).recyclerView as RecyclerView).post {
                ((target as RecyclerScrollKeeper).recyclerView as RecyclerView).scrollBy(0, oldTop - top)
            }
        }
    }
}
