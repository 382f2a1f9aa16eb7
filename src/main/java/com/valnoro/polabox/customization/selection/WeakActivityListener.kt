package com.valnoro.polabox.customization.selection

import lib.core.selection.SelectionController
import java.lang.ref.WeakReference

/** Hands the selection's end to the activity while it is still alive; a collected activity hears nothing. */
class WeakActivityListener(private val activity: WeakReference<out SelectionController.Listener>) : SelectionController.Listener {
    override fun onSelectionDone() {
        activity.get()?.onSelectionDone()
    }
}
