/*
 * Kind 0 closes the overlays and reports a pull-down with false; other kinds hand over to
 * StoryView.handleDelayedAction.
 */
package N6

class PullDownRunnable(val owner: StoryView, val kind: Int) : Runnable {

    override fun run() {
        if (kind != 0) {
            StoryView.handleDelayedAction(owner)
        } else {
            val storyView = owner
            storyView.closeOverlays()
            storyView.onPullDown.invoke(false)
        }
    }
}
