/*
 * One description entry; its image property is read from the JSON key mobile_images, not image.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiDescriptionItem(
    @SerialName("mobile_images")
    val image: ApiDensityImage?,
    val title: String?,
    val description: String?,
)
