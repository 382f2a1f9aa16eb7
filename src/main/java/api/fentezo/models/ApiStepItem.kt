/*
 * Holds a step's image, title and description, read through ApiStepItemSerializer instead of a
 * generated serializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = ApiStepItemSerializer::class)
data class ApiStepItem(
    val image: ApiImage?,
    val title: String?,
    val description: String?,
)
