/*
 * Carries a short and a long variant of a text, either of which may be absent.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiText")
data class ApiText(
    @SerialName("short")
    val short: String?,
    @SerialName("long")
    val long: String?,
)
