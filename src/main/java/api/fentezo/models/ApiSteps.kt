/*
 * Holds a titled list of steps, with the list read from the JSON key items.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSteps(
    val title: String?,
    @SerialName("items") val steps: List<ApiStepItem>?,
)
