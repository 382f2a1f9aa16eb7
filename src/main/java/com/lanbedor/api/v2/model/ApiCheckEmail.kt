/*
 * Gson model that exposes the email_exists flag as userExists.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiCheckEmail(
    @SerializedName(value = "email_exists")
    val userExists: Boolean
)
