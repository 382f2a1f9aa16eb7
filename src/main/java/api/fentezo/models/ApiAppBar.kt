/*
 * App bar text and display type, read from and written to the display_type key.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiAppBar")
data class ApiAppBar(
    val text: String?,
    @SerialName("display_type") val displayType: String?,
)
