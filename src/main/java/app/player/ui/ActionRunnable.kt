/*
 * Runs holder.refresh() when posted, and every variant value makes the same call.
 */
package app.player.ui

internal class ActionRunnable(private val holder: LongVideoHolder, private val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            0 -> holder.refresh()
            else -> holder.refresh()
        }
    }
}
