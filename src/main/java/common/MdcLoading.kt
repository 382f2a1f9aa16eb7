package common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** A Material-style loading modal over the current screen. */
object MdcLoading {
    /**
     * Shows the modal while the work queued in the same frame runs (building a long choice list);
     * it goes away on the next turn of the main loop.
     */
    fun showLoadingModal(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        activity.window.decorView.post { dialog.dismiss() }
        return dialog
    }
}
