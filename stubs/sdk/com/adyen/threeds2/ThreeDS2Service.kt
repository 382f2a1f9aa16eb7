// Stand-in for the Adyen 3DS2 SDK (device fingerprint and challenge of 3-D Secure 2), which no
// registry serves in the version the app uses. Only what the app calls. The fingerprint is real
// (an EC P-256 key pair and ids made on this device); a challenge can't be shown here, so it ends
// in an error and the payment stays unpaid.
package com.adyen.threeds2

import android.content.Context
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.parameters.ConfigParameters

interface ThreeDS2Service {
    fun initialize(context: Context, configParameters: ConfigParameters, locale: String?, uiCustomization: Any?)

    @Throws(SDKNotInitializedException::class)
    fun createTransaction(directoryServerId: String?, messageVersion: String): Transaction

    companion object {
        @JvmField
        val INSTANCE: ThreeDS2Service = object : ThreeDS2Service {
            private var config: ConfigParameters? = null

            override fun initialize(context: Context, configParameters: ConfigParameters, locale: String?, uiCustomization: Any?) {
                config = configParameters
            }

            override fun createTransaction(directoryServerId: String?, messageVersion: String): Transaction {
                val config = config ?: throw SDKNotInitializedException()
                return Transaction(config, messageVersion)
            }
        }
    }
}
