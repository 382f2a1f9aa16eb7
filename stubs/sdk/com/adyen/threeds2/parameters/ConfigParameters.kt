// Stand-in for the Adyen 3DS2 SDK's configuration (see ThreeDS2Service.kt).
package com.adyen.threeds2.parameters

interface ConfigParameters {
    val directoryServerId: String
    val directoryServerPublicKey: String
}
