/*
 * Result of checking a subscription code: a canBeActivated flag with user_message text alongside.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiSubscriptionCodeCheck(
    @SerializedName("can_be_activated")
    val canBeActivated: Boolean?,
    @SerializedName("user_message")
    val userMessage: String?
)
