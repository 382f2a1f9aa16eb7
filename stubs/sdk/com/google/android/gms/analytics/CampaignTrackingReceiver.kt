// Stand-in for the Google Analytics v4 campaign receiver (play-services-analytics), which the
// served versions no longer hold: keeps the campaign (the "referrer" extra of the install
// broadcast) for attribution; the stand-in reports it nowhere.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer")
        if (intent.action != "com.android.vending.INSTALL_REFERRER" || referrer.isNullOrEmpty()) return
        context.getSharedPreferences("gaCampaign", Context.MODE_PRIVATE).edit()
            .putString("referrer", referrer).apply()
    }
}
