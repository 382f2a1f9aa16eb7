/*
 * Photobooth section with optional title, subtitle, description, image and button, using a
 * plugin-generated serializer under a fixed serial name.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiSectionPhotobooth")
data class ApiSectionPhotobooth(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val image: ApiImage?,
    val button: ApiButton?
)
