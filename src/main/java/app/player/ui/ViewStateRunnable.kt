/*
 * Applies one state change to a PartsChannel when run. Variant 0 sets state 1 and variant 1 hides
 * its view. Any other value sets state 2 and shows the view.
 */
package app.player.ui

import android.view.View
import android.view.ViewGroup
import app.player.base.PartsChannel

internal class ViewStateRunnable(
    private val channel: PartsChannel,
    private val variant: Int,
) : Runnable {

    override fun run() {
        when (variant) {
            0 -> channel.state = 1
            1 -> (channel.view as ViewGroup).visibility = View.GONE
            else -> {
                channel.state = 2
                (channel.view as ViewGroup).visibility = View.VISIBLE
            }
        }
    }
}
