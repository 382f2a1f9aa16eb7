package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * All three fields may be null; the serial name is the qualified class name.
 */
@Serializable
data class ApiLabel(
    val icon: String?,
    val text: String?,
    val color: String?
)
