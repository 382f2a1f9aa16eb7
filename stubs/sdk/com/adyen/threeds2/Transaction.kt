// Stand-in for the Adyen 3DS2 SDK's transaction (see ThreeDS2Service.kt).
package com.adyen.threeds2

import android.app.Activity
import android.util.Base64
import com.adyen.threeds2.parameters.ChallengeParameters
import com.adyen.threeds2.parameters.ConfigParameters
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.UUID

class Transaction internal constructor(config: ConfigParameters, messageVersion: String) {

    /** The device's answer to the fingerprint: a fresh ephemeral key (JWK) and transaction ids. */
    val authenticationRequestParameters: AuthenticationRequestParameters = run {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val key = generator.generateKeyPair().public as ECPublicKey
        val jwk = """{"kty":"EC","crv":"P-256","x":"${coordinate(key.w.affineX.toByteArray())}","y":"${coordinate(key.w.affineY.toByteArray())}"}"""
        // Device data here is plain JSON in URL-safe Base64, not encrypted to the directory
        // server's public key as in Adyen's SDK, and the reference number below is fixed.
        val deviceData = """{"ds":"${config.directoryServerId}","messageVersion":"$messageVersion"}"""
        AuthenticationRequestParameters(
            Base64.encodeToString(deviceData.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE),
            UUID.randomUUID().toString(),
            jwk,
            "3DS_LOA_SDK_STANDIN_000000_00000",
            UUID.randomUUID().toString(),
        )
    }

    /** No challenge screen exists in the stand-in: the challenge ends in an error. */
    fun doChallenge(activity: Activity, parameters: ChallengeParameters, handler: ChallengeStatusHandler, timeoutMinutes: Int) {
        activity.runOnUiThread {
            handler.onCompletion(ChallengeResult.Error("3-D Secure challenges are not available in the stand-in SDK"))
        }
    }

    private fun coordinate(bytes: ByteArray): String {
        val fixed = ByteArray(32)
        val from = (bytes.size - 32).coerceAtLeast(0)
        System.arraycopy(bytes, from, fixed, 32 - (bytes.size - from), bytes.size - from)
        return Base64.encodeToString(fixed, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
    }
}
