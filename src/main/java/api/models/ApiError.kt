package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable error body with a nullable status code, error code, developer summary, developer
 * message, user message, list of detail strings and retryable flag, mapped from snake_case serial
 * names.
 */
@Serializable
data class ApiError(
        @SerialName("status_code")
        val statusCode: Int?,
        @SerialName("error_code")
        val errorCode: String?,
        @SerialName("developer_summary")
        val developerSummary: String?,
        @SerialName("developer_message")
        val developerMessage: String?,
        @SerialName("user_message")
        val userMessage: String?,
        val details: List<String>?,
        @SerialName("retryable")
        val retryable: Boolean?
)
