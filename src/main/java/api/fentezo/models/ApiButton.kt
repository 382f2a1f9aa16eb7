/*
 * Serializable button model: optional label text plus an optional navigation destination, each
 * under its serial key.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiButton(
    @SerialName("text")
    val text: String?,
    @SerialName("navigation")
    val navigation: ApiDestination?
)
