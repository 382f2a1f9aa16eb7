/*
 * Runs a stored action on click, with the handling chosen by actionId.
 */
package ui.click

import android.view.View
import com.usercentrics.sdk.ui.components.UCButton

class ClickListener(private val actionId: Int, private val action: (() -> Unit)?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val action = this.action
        when (actionId) {
            0 -> {
                // Ids 0, 2 and 3 require a non-null action and throw NullPointerException when it
                // is null.
                action!!.invoke()
            }

            1 -> {
                // Id 1 passes the action, which may be null, together with the clicked view to
                // UCButton.i.
                UCButton.i(action, view)
            }

            2 -> {
                action!!.invoke()
            }

            3 -> {
                action!!.invoke()
            }

            else -> {
                // Ids not listed above skip a null action.
                action?.invoke()
            }
        }
    }
}
