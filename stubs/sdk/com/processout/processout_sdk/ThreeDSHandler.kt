// Stand-in for the legacy ProcessOut SDK's 3-D Secure flow (see ProcessOut.kt).
package com.processout.processout_sdk

import android.content.Context
import android.webkit.WebView

/** What the app does at each step of a card payment's 3-D Secure authentication. */
interface ThreeDSHandler {
    fun doFingerprint(dsdata: DirectoryServerData, callback: DoFingerprintCallback)
    fun doChallenge(authenticateData: AuthenticationChallengeData, callback: DoChallengeCallback)
    fun doPresentWebView(webView: POWebViews.ProcessOutWebView?)
    fun onSuccess(invoiceId: String)
    fun onError(error: Exception)

    interface DoFingerprintCallback {
        fun continueCallback(response: ThreeDSFingerprintResponse)
    }

    interface DoChallengeCallback {
        fun success()
        fun error()
    }
}

/** The card scheme's directory server the fingerprint is made for. */
class DirectoryServerData(val directoryServerID: String, val directoryServerPublicKey: String)

/** The bank's challenge to show. */
class AuthenticationChallengeData(
    val threeDSServerTransID: String?,
    val acsTransID: String?,
    val acsReferenceNumber: String?,
    val acsSignedContent: String?,
)

/** The device's ephemeral public key (a JWK), read from the 3DS SDK's JSON. */
class SDKEPhemPubKey(val kty: String?, val crv: String?, val x: String?, val y: String?)

/** The device fingerprint sent back to the processor. */
class ThreeDSFingerprintResponse(
    val deviceData: String,
    val sdkAppID: String,
    val sdkEphemPubKey: SDKEPhemPubKey?,
    val sdkReferenceNumber: String,
    val sdkTransID: String,
)

object POWebViews {
    /** A web page of the payment flow (a 3-D Secure fallback) for the app to show. */
    class ProcessOutWebView(context: Context, val pageUrl: String) : WebView(context)
}
