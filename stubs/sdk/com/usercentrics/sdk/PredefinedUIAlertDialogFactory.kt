// Stand-in for the Usercentrics consent UI's alert dialog factory (com.usercentrics.sdk:usercentrics-ui
// is not served). Only what the app calls: sizing the dialog's content view once it is measured.
package com.usercentrics.sdk

import android.view.View
import android.view.ViewGroup

object PredefinedUIAlertDialogFactory {
    /** Gives [view] the measured [width] and [height] of the dialog it sits in. */
    @JvmStatic
    fun a(view: View, width: Int, height: Int) {
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
            it.width = width
            it.height = height
        }
    }
}
