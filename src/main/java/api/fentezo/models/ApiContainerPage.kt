/*
 * Product container page model whose wire format is handled by ApiContainerPageSerializer instead
 * of generated code, with every property nullable except slug.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = ApiContainerPageSerializer::class)
data class ApiContainerPage(
    val banner: List<ApiBanner>?,
    val carousel: List<ApiCarouselItem>?,
    val label: ApiLabel?,
    val isOutOfStock: Boolean?,
    val title: String?,
    val price: ApiPrices?,
    val strikedPrice: ApiPrices?,
    val description: String?,
    val containerButton: ApiButton?,
    val consumableButton: ApiButton?,
    val crossSell: TextBlock?,
    val apiTracking: ApiTrackingPage?,
    val slug: String,
    val alerts: List<ApiAlert>?,
    val deliveryRange: ApiDeliveryRange?,
) {
    /**
     * Returns a new page identical to this one except for alerts and deliveryRange, which are
     * replaced outright. Passing null clears them. The other properties are assigned by reference,
     * so lists such as banner are shared with the original.
     */
    fun copyWithAlertsAndDeliveryRange(alerts: List<ApiAlert>?, deliveryRange: ApiDeliveryRange?): ApiContainerPage {
        return ApiContainerPage(
            banner = this.banner,
            carousel = this.carousel,
            label = this.label,
            isOutOfStock = this.isOutOfStock,
            title = this.title,
            price = this.price,
            strikedPrice = this.strikedPrice,
            description = this.description,
            containerButton = this.containerButton,
            consumableButton = this.consumableButton,
            crossSell = this.crossSell,
            apiTracking = this.apiTracking,
            slug = this.slug,
            alerts = alerts,
            deliveryRange = deliveryRange,
        )
    }
}
