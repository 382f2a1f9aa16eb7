package app.fentezo.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.valnoro.polabox.R as CommonR

// Moved out of FentezoComposeKt.kt (same package) so that the screens built before it can use it.

fun handleBackButtonIntent(activity: Activity, intent: Intent): Boolean {
    // A missing extra counts as false, so ordinary launches return false and show nothing.
    if (!intent.getBooleanExtra("from_back_button", false)) {
        return false
    }
    val root = activity.window.findViewById<View>(android.R.id.content)
    // The snackbar is attached to the window's content view, so the activity must already have its
    // content set.
    Snackbar.make(root, CommonR.string.toast_apply_back_generic, Snackbar.LENGTH_LONG)
        .show()
    return true
}
