/*
 * Serializable icon item with nullable title, subtitle and image; the class-level SerialName
 * replaces the Kotlin qualified name in its descriptor.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiSectionIconItem")
data class ApiSectionIconItem(
    @SerialName("title")
    val title: String?,
    @SerialName("subtitle")
    val subtitle: String?,
    @SerialName("image")
    val image: ApiImage?
)
