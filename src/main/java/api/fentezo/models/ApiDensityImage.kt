/*
 * Nullable small and large image strings, serialized under a fixed qualified name.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiDensityImage")
data class ApiDensityImage(
    val small: String?,
    val large: String?
)
