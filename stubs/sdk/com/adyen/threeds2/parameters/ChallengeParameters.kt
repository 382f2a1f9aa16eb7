// Stand-in for the Adyen 3DS2 SDK's challenge parameters (see ThreeDS2Service.kt).
package com.adyen.threeds2.parameters

import android.content.Context

class ChallengeParameters {
    var threeDSServerTransactionID: String? = null
        private set
    var acsTransactionID: String? = null
    var acsRefNumber: String? = null
    var acsSignedContent: String? = null

    fun set3DSServerTransactionID(id: String?) {
        threeDSServerTransactionID = id
    }

    companion object {
        /** The URL the bank's app returns to after an out-of-band challenge: this app's own. */
        @JvmStatic
        fun getEmbeddedRequestorAppURL(context: Context): String = "adyen3ds2://${context.packageName}"
    }
}
