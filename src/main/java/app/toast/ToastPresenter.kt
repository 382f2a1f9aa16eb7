package app.toast

import android.widget.Toast

/** Shows user-facing messages through one shared toast. */
object ToastPresenter {
    /** Toast reused for every message; has to be set before [showMessage] is called. */
    lateinit var toast: Toast

    /**
     * Locked so concurrent callers cannot change the text between setText and show.
     */
    @Synchronized
    fun showMessage(message: String) {
        toast.setText(message)
        toast.show()
    }
}
