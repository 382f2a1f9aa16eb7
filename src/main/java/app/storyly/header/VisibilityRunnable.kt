/*
 * Sets the header root's visibility by kind: 0 leaves it unchanged, 1 hides it with GONE, and any
 * other kind shows it with VISIBLE.
 */
package app.storyly.header

import android.view.View

class VisibilityRunnable(val owner: HeaderView, val kind: Int) : Runnable {

    override fun run() {
        val header = owner
        when (kind) {
            0 -> return
            1 -> {
                header.parentBinding.root.visibility = View.GONE
            }
            else -> {
                header.parentBinding.root.visibility = View.VISIBLE
            }
        }
    }
}
