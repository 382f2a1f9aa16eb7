/*
 * Sends a click to the container's options callback when kind is 0, and to its header icon
 * callback for any other kind.
 */
package app.storyly.header

import android.view.View

internal class HeaderClickListener(
    private val owner: MomentsHeaderView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.headerContainer.onOptionsClicked.invoke()
            else -> owner.headerContainer.headerIconClicked.invoke()
        }
    }
}
