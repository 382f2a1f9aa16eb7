/*
 * A token value and its expiry, both strings read from value and expires_at.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AuthToken(
    @SerializedName("value")
    val value: String?,
    @SerializedName("expires_at")
    val expiresAt: String?
)
