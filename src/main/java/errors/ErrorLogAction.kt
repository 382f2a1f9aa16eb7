/*
 * Wraps ToastPresenter.showMessage as a string callback; both shared instances, including
 * ErrorHandler's default display action, show the text the same way.
 */
package errors

import app.toast.ToastPresenter

class ErrorLogAction(private val kind: Int) : (String) -> Unit {

    companion object {
        val ERROR_LOG_ACTION = ErrorLogAction(0)
        val DEFAULT_ERROR_LOG_ACTION = ErrorLogAction(1)
    }

    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                ToastPresenter.showMessage(p1)
            }

            else -> {
                ToastPresenter.showMessage(p1)
            }
        }
    }
}
