/*
 * Alert icon, text and color, each a nullable string, serialized under a fixed name.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiAlertMessage")
data class ApiAlertMessage(
    val icon: String?,
    val text: String?,
    val color: String?
)
