/*
 * Email and password registration body that also carries country and currency codes under the
 * code3 keys and a newsletter choice; all five values are required and non-null.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RegisterRequest(
        @SerializedName("email")
        private val email: String,
        @SerializedName("password")
        private val password: String,
        @SerializedName("country_code3")
        private val country: String,
        @SerializedName("currency_code3")
        private val currency: String,
        @SerializedName("newsletter")
        private val newsletter: Boolean
)
