package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the "logins" call: the e-mail and password as typed by the user.
 */
@Keep
class LoginRequest(
        @SerializedName("email")
        private val email: String,
        @SerializedName("password")
        private val password: String
)
