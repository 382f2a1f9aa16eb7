/*
 * Sealed hierarchy of three data-class cases, each wrapping one value: a Uri, challenge data or
 * fingerprint data; a when over it can be exhaustive.
 */
package com.processout.sdk.api.model.request

import android.net.Uri

sealed class POCustomerActionResponse {

    data class UriData(val value: Uri) : POCustomerActionResponse()

    data class AuthenticationChallengeData(val value: POAuthenticationChallengeData) : POCustomerActionResponse()

    data class AuthenticationFingerprintData(val value: POAuthenticationFingerprintData) : POCustomerActionResponse()
}
