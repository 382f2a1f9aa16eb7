/*
 * Optional title, description and button, encoded and decoded by ApiActivationSerializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = ApiActivationSerializer::class)
data class ApiActivation(
    val title: String?,
    val description: String?,
    val button: ApiButton?
)
