/*
 * Serializable navigation target holding two nullable strings, type and destination, under those
 * serial names.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiDestination(
    @SerialName("type")
    val type: String?,
    @SerialName("destination")
    val destination: String?
)
