/*
 * Connects ProcessOut's 3-D Secure flow to the Adyen 3DS2 SDK and to a suspended coroutine.
 * doFingerprint initializes the SDK, creates a transaction and returns the device data;
 * doChallenge later runs the challenge on that same transaction. Web view steps go to the caller's
 * lambda, and the final invoice id or error resumes the continuation.
 */
package app.resources4

import android.app.Activity
import com.adyen.threeds2.AuthenticationRequestParameters
import com.adyen.threeds2.ThreeDS2Service
import com.adyen.threeds2.Transaction
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.parameters.ChallengeParameters
import com.adyen.threeds2.parameters.ConfigParameters
import com.adyen.threeds2.util.AdyenConfigParameters
import com.processout.processout_sdk.AuthenticationChallengeData
import com.processout.processout_sdk.DirectoryServerData
import com.processout.processout_sdk.POWebViews.ProcessOutWebView
import com.processout.processout_sdk.SDKEPhemPubKey
import com.processout.processout_sdk.ThreeDSFingerprintResponse
import com.processout.processout_sdk.ThreeDSHandler
import errors.ErrorHandler
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import lifecycle.JsonUtils

class ProcessOutThreeDSHandler(
    private val onPresentWebView: (ProcessOutWebView) -> Unit,
    private val activity: Activity,
    private val continuation: CancellableContinuation<String>,
    private val onComplete: () -> Unit,
) : ThreeDSHandler {

    /**
     * This field is set only in doFingerprint, so fingerprinting must succeed before doChallenge
     * runs. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var transaction: Transaction

    override fun doChallenge(
        authenticateData: AuthenticationChallengeData,
        callback: ThreeDSHandler.DoChallengeCallback,
    ) {
        // The server and ACS identifiers are copied from ProcessOut's challenge data onto the
        // parameters the SDK uses to start the challenge.
        val challengeParameters = ChallengeParameters().apply {
            set3DSServerTransactionID(authenticateData.threeDSServerTransID)
            acsTransactionID = authenticateData.acsTransID
            acsRefNumber = authenticateData.acsReferenceNumber
            acsSignedContent = authenticateData.acsSignedContent
        }
        // The outcome comes back through ChallengeStatusListener, which reports success or error
        // to ProcessOut's callback.
        transaction.doChallenge(activity, challengeParameters, ChallengeStatusListener(callback), 5)
    }

    override fun doFingerprint(dsdata: DirectoryServerData, callback: ThreeDSHandler.DoFingerprintCallback) {
        // Each fingerprint call builds a fresh SDK configuration from the directory server id and
        // public key in dsdata.
        val configParameters: ConfigParameters = AdyenConfigParameters.Builder(
            dsdata.directoryServerID,
            dsdata.directoryServerPublicKey,
            null,
        )
            .build()

        try {
            transaction =
                ThreeDS2Service.INSTANCE.run {
                    // Initialization and transaction creation both run on the shared service
                    // instance, and the transaction is stored before its parameters are read.
                    initialize(activity, configParameters, null, null)
                    createTransaction(null, "2.2.0")
                }
            val authenticationRequestParameters: AuthenticationRequestParameters =
                transaction.authenticationRequestParameters
            // The ephemeral public key arrives as a JSON string and is parsed into SDKEPhemPubKey;
            // the other fields pass through unchanged.
            callback.continueCallback(
                ThreeDSFingerprintResponse(
                    authenticationRequestParameters.deviceData,
                    authenticationRequestParameters.sdkAppID,
                    JsonUtils.fromJson(
                        SDKEPhemPubKey::class.java,
                        authenticationRequestParameters.sdkEphemeralPublicKey,
                    ),
                    authenticationRequestParameters.sdkReferenceNumber,
                    authenticationRequestParameters.sdkTransactionID,
                ),
            )
        } catch (ex: SDKNotInitializedException) {
            // If the SDK is not initialized, the exception goes to ErrorHandler and callback is
            // not called.
            ErrorHandler.handleError(ex)
        }
    }

    override fun doPresentWebView(webView: ProcessOutWebView?) {
        // A null web view is ignored.
        webView?.let { onPresentWebView(it) }
    }

    override fun onError(error: Exception) {
        // The error resumes the waiting coroutine before onComplete runs.
        continuation.resumeWithException(error)
        onComplete()
    }

    override fun onSuccess(invoiceId: String) {
        // The invoice id becomes the result of the suspended call.
        continuation.resume(invoiceId)
    }
}
