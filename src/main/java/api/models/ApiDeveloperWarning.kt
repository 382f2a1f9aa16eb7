package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable developer warning with three nullable strings read from the deprecated_version,
 * depreciated_at and drop_at serial names.
 */
@Serializable
data class ApiDeveloperWarning(
    @SerialName("deprecated_version")
    val deprecatedVersion: String?,
    @SerialName("depreciated_at")
    val depreciatedAt: String?,
    @SerialName("drop_at")
    val dropAt: String?
)
