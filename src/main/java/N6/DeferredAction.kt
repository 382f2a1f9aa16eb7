/*
 * Runs one of three recycler jobs as a Runnable, chosen by kind. Kind 0 prepares layout and then
 * notifies the selected story view, kind 1 detaches the layout manager and empties the item list,
 * and any other kind only notifies.
 */
package N6

import java.util.ArrayList

/**
 * Runs one of several deferred actions on the story recycler.
 */
class DeferredAction(private val target: ScrollRecyclerView,
                     private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target.prepareLayout()
                // When no view exists at the selected index, nothing is notified.
                target.storyViewAt(target.selectedStorylyGroupIndex)
                    ?.notifyLoaded()
            }

            1 -> {
                target.layoutManager = null
                target.storylyGroupItems = ArrayList()
            }

            else -> {
                target.storyViewAt(target.selectedStorylyGroupIndex)
                    ?.notifyLoaded()
            }
        }
    }
}
