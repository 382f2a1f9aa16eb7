package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Both fields nullable: a button may decode without text or without a navigation target.
 */
@Serializable
data class ApiButton(
    val text: String?,
    val navigation: ApiDestination?
)
