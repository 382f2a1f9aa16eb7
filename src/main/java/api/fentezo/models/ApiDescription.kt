/*
 * Decoded description block: a title, its items, and button text read from key text_button.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiDescription(
    val title: String?,
    val items: List<ApiDescriptionItem>?,
    @SerialName("text_button")
    val textButton: String?,
)
