/*
 * Logs each extra of an incoming campaign intent as key;value. It then passes the same intent
 * first to the analytics campaign receiver and then to CampaignIntentHandler.
 */
package com.valnoro.polabox.tracking.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanbedor.logging.Logger
import com.google.android.gms.analytics.CampaignTrackingReceiver

class CampaignReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		intent.extras?.let {
			for (key in it.keySet()) {
				Logger.debug("CampaignReceiver", "${key};${it[key]}")
			}
		}
		CampaignTrackingReceiver().onReceive(context, intent)
		CampaignIntentHandler().handle(context, intent)
	}
}
