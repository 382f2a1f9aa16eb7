package app.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnoro.polabox.R

/** Screen helpers that the start and the pages share. */
object AppUtils {

    /**
     * This version may no longer be used: a dialog that can't be dismissed offers only the store
     * page of the app, so the app goes no further.
     */
    fun showBlockedAlert(activity: Activity) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.blocked_alert_title)
            .setMessage(R.string.blocked_alert_description)
            .setCancelable(false)
            .setPositiveButton(R.string.update_alert_action) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            }
            .show()
    }
}
