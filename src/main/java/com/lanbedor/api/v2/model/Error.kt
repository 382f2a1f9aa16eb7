/*
 * Error body parsed by Gson: status and error codes, developer and user messages, details as a
 * nullable array of nullable strings, and retryable mapped to isRetryable.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Error(
    @SerializedName("status_code")
    val statusCode: Int?,
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("developer_summary")
    val developerSummary: String?,
    @SerializedName("developer_message")
    val developerMessage: String?,
    @SerializedName("user_message")
    val userMessage: String?,
    @SerializedName("details")
    val details: Array<String?>?,
    @SerializedName("retryable")
    val isRetryable: Boolean?
)
