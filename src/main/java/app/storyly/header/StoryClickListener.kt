/*
 * Routes header clicks to the container: kind 1 invokes onClosed, and every other kind, including
 * 0, invokes onShareRequest.
 */
package app.storyly.header

import android.view.View

class StoryClickListener(val owner: HeaderContainer, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val container = owner
        when (kind) {
            0 -> container.onShareRequest.invoke()
            1 -> container.onClosed.invoke()
            else -> container.onShareRequest.invoke()
        }
    }
}
