package app.media

import app.tasks.LoginInputBinding

/**
 * Work posted to a view's queue, so that it runs after the current inflation and layout pass;
 * [kind] tells what: 5 gives the login input's text field the focus.
 */
class PostedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as LoginInputBinding).editText.requestFocus()
        }
    }
}
