// Stand-in for the Usercentrics consent UI's button (com.usercentrics.sdk:usercentrics-ui is not
// served). Only what the app calls: the click hand-off of a consent button.
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class UCButton(context: Context) : AppCompatButton(context) {
    companion object {
        /** Runs the button's action for a click on [view]; a button without one does nothing. */
        @JvmStatic
        fun i(action: (() -> Unit)?, view: View) {
            action?.invoke()
        }
    }
}
