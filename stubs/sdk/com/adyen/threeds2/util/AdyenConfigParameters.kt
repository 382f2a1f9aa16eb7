// Stand-in for the Adyen 3DS2 SDK's configuration builder (see ThreeDS2Service.kt).
package com.adyen.threeds2.util

import com.adyen.threeds2.parameters.ConfigParameters

class AdyenConfigParameters private constructor(
    override val directoryServerId: String,
    override val directoryServerPublicKey: String,
) : ConfigParameters {

    class Builder(private val directoryServerId: String, private val directoryServerPublicKey: String, private val rootCertificates: String?) {
        /**
         * rootCertificates is dropped here, unlike Adyen's builder, which keeps them.
         */
        fun build(): ConfigParameters = AdyenConfigParameters(directoryServerId, directoryServerPublicKey)
    }
}
