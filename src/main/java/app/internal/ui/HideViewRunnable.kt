/*
 * Hides the given layout when run by setting it to GONE, which also removes its space; both mode
 * branches do the same.
 */
package app.internal.ui

import android.view.View
import android.widget.RelativeLayout

class HideViewRunnable(val layout: RelativeLayout, val mode: Int) : Runnable {

    override fun run() {
        when (mode){
            0 -> {
                layout.visibility = View.GONE
            }
            else -> {
                layout.visibility = View.GONE
            }
        }
    }
}
