/*
 * Adapts a ButtonParams action to a view click listener. The action must be a no-argument
 * function; both clickType values invoke it the same way, and the cast happens on every click.
 */
package app.state

import android.view.View
import app.touch.ButtonParams

class ButtonClickListener(private val buttonParams: ButtonParams, private val clickType: Int,) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                (buttonParams.action as () -> Unit).invoke()
            }
            else -> {
                (buttonParams.action as () -> Unit).invoke()
            }
        }
    }
}
