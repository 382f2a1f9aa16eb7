// Stand-in for the legacy ProcessOut Android SDK (payment processor client: cards, alternative
// payment methods, 3-D Secure), which no registry serves. Only what the app calls. Nothing is
// charged: answers come from the payment stand-in server, where invoices stay unpaid unless a
// test marks them paid.
package com.calnedor.processout_sdk

import android.content.Context
import android.net.Uri

class ProcessOut(val context: Context, val projectId: String) {

    /** Where the bank's app sends the user back after a 3-D Secure challenge. */
    var threeDSRequestorAppURL: String? = null
        private set

    fun setThreeDSRequestorAppURL(url: String?) {
        threeDSRequestorAppURL = url
    }

    companion object {
        /**
         * Reads the return URL of an alternative payment method (processout://…?invoice_id=…&token=…):
         * its token, or the error it reports.
         */
        @JvmStatic
        fun handleAPMURLCallback(uri: Uri): APMTokenReturn {
            val error = uri.getQueryParameter("error_code")
            val token = uri.getQueryParameter("token")
            return when {
                error != null -> APMTokenReturn("", Exception("Alternative payment method failed: $error"))
                token.isNullOrEmpty() -> APMTokenReturn("", Exception("No token in $uri"))
                else -> APMTokenReturn(token, null)
            }
        }
    }
}

/** The token an alternative payment method returned, or why there is none. */
class APMTokenReturn(val token: String, val error: Exception?)
