package picker

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** The bar that explains a denied permission, with an action that leads to where it can be granted. */
object PermissionSnackbar {
    fun show(view: ViewGroup, message: String, action: String, listener: View.OnClickListener) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(action, listener).show()
    }
}
