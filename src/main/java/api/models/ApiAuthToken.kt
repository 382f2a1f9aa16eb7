package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable auth token with a nullable value and a nullable expires_at string.
 */
@Serializable
data class ApiAuthToken(val value: String?,
                        @SerialName("expires_at")
                        val expiresAt: String?)
