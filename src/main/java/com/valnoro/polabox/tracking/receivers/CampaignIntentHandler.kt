package com.valnoro.polabox.tracking.receivers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import analytics.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands the campaign of an install broadcast (the utm_* pairs of its "referrer" extra) to Firebase
 * Analytics as a campaign_details event. A broadcast without a referrer is ignored.
 */
class CampaignIntentHandler {

    fun handle(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer")?.takeIf { it.isNotBlank() } ?: return
        val query = Uri.parse("?$referrer")
        val params = CAMPAIGN_KEYS.mapNotNull { (key, param) -> query.getQueryParameter(key)?.let { param to it } }
        if (params.isEmpty()) return
        AnalyticsHolder.getAnalytics().logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, bundleOf(*params.toTypedArray()))
    }

    private companion object {
        val CAMPAIGN_KEYS = listOf(
            "utm_source" to FirebaseAnalytics.Param.SOURCE,
            "utm_medium" to FirebaseAnalytics.Param.MEDIUM,
            "utm_campaign" to FirebaseAnalytics.Param.CAMPAIGN,
            "utm_term" to FirebaseAnalytics.Param.TERM,
            "utm_content" to FirebaseAnalytics.Param.CONTENT,
        )
    }
}
