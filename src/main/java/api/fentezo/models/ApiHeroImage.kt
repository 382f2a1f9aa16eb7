/*
 * Holds a hero image's optional title and button plus two ApiDensityImage sets, read from the
 * mobile_images and web_images keys into image and largeImage.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiHeroImage")
data class ApiHeroImage(
    val title : String?,
    val button : ApiButton?,
    @SerialName("mobile_images") val image: ApiDensityImage?,
    @SerialName("web_images") val largeImage: ApiDensityImage?
)
