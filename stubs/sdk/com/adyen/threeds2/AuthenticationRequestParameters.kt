// Stand-in for the Adyen 3DS2 SDK's fingerprint data (see ThreeDS2Service.kt).
package com.adyen.threeds2

class AuthenticationRequestParameters(
    val deviceData: String,
    val sdkAppID: String,
    val sdkEphemeralPublicKey: String,
    val sdkReferenceNumber: String,
    val sdkTransactionID: String,
)
