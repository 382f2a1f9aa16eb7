package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Both are free strings; any value decodes, since no allowed type is checked here.
 */
@Serializable
data class ApiDestination(
    val type: String?,
    val destination: String?
)
