/*
 * OAuth sign-up body: the provider under name and its token, a newsletter choice, an email, and
 * country and currency codes under the country_code3 and currency_code3 keys.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OAuthRegisterRequest(
    @SerializedName("name")
    private val provider: String,
    @SerializedName("token")
    private val token: String,
    @SerializedName("newsletter")
    private val newsletter: Boolean,
    @SerializedName("email")
    private val email: String,
    @SerializedName("country_code3")
    private val country: String,
    @SerializedName("currency_code3")
    private val currency: String
)
