/*
 * Write-only request body pairing a token with a provider name.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep

@Keep
class CheckProviderRequest(
    private val token: String,
    private val name: String)
