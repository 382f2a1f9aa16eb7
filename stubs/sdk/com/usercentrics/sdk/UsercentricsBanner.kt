// Stand-in for the Usercentrics consent banner (com.usercentrics.sdk:usercentrics-ui is not served):
// a plain dialog that accepts or denies every known service; closing it is no interaction.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

/**
 * Settings go unused here; the real banner is styled by them.
 */
class UsercentricsBanner(private val context: Context, private val settings: BannerSettings) {

    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    /**
     * Same dialog as the first layer, unlike the real per-service second layer.
     */
    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    private fun show(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        var answered = false
        fun answer(interaction: UsercentricsUserInteraction, accept: Boolean?) {
            if (answered) return
            answered = true
            val consents = if (accept == null) emptyList() else Usercentrics.decide(accept)
            callback(UsercentricsConsentUserResponse(interaction, consents))
        }
        AlertDialog.Builder(context)
            .setMessage(android.R.string.dialog_alert_title)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(UsercentricsUserInteraction.ACCEPT_ALL, true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(UsercentricsUserInteraction.DENY_ALL, false) }
            .setOnDismissListener { answer(UsercentricsUserInteraction.NO_INTERACTION, null) }
            .show()
    }
}
