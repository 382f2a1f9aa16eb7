/*
 * Groups a service page's optional sections, from tracking and header to steps, activation and
 * hero image; offers and heroImage are read from the offer and hero_image keys.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiServicePage")
data class ApiServicePage(
    val tracking: ApiTrackingPage?,
    val header: ApiHeader?,
    @SerialName("offer") val offers: ApiOffers?,
    val steps: ApiSteps?,
    val description: ApiDescription?,
    val activation: ApiActivation?,
    @SerialName("hero_image") val heroImage: ApiHeroImage?
)
