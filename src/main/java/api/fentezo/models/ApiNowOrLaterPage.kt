/*
 * Data model for a page that offers a now choice and a later choice, with banners and tracking
 * data.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key tracking is read into trackingPage, an ApiTrackingPage.
 */
@Serializable
data class ApiNowOrLaterPage(
    val title: String?,
    val banners: List<ApiBanner>?,
    @SerialName("now_item")
    val nowItem: ApiNowOrLaterItem?,
    @SerialName("later_item")
    val laterItem: ApiNowOrLaterItem?,
    @SerialName("tracking")
    val trackingPage: ApiTrackingPage?
)
