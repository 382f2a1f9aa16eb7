/*
 * OAuth login body: the provider is written under name, beside its token.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OAuthLoginRequest(
    @SerializedName("name")
    private val provider: String,
    @SerializedName("token")
    private val token: String)
