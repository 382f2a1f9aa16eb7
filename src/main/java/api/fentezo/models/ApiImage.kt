/*
 * Pairs a required light image with an optional dark one, under the keys light and dark.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiImage(
    @SerialName("light") val lightImage: ApiDensityImage,
    @SerialName("dark") val darkImage: ApiDensityImage?,
)
