/*
 * Top-level Gson payload for one user activity, carrying the agent id, an optional account id and
 * the events. The app id, activity type and session status fall back to fixed defaults when not
 * given.
 */
package com.lanbedor.customerdataplatform.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserActivityBody(
    @SerializedName("\$ts") val timestamp: Long,
    @SerializedName("\$user_agent_id") val userAgentId: String,
    @SerializedName("\$user_account_id") val userId: String?,
    @SerializedName("\$events") val events: List<CdpEvent>,
    @SerializedName("\$app_id") val appId: String = "YOUR_APP_ID",
    @SerializedName("\$type") val type: String = DEFAULT_ACTIVITY_TYPE,
    @SerializedName("\$session_status") val sessionStatus: String = DEFAULT_SESSION_STATUS
) {
    companion object {
        /**
         * Used by every body that is built without an explicit type.
         */
        private const val DEFAULT_ACTIVITY_TYPE = "APP_VISIT"
        private const val DEFAULT_SESSION_STATUS = "IN_SESSION"
    }
}
