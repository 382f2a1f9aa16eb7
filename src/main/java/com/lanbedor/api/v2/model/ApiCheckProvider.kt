/*
 * Gson model reporting whether a user exists, together with a nullable email string.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiCheckProvider(
    @SerializedName(value = "user_exists")
    val userExists: Boolean,
    @SerializedName(value = "email")
    val email: String?)
