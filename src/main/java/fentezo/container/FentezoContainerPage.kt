/*
 * Full content of a container page: carousel items, title, description, price, two buttons,
 * delivery info and an out-of-stock flag.
 */
package fentezo.container

import alert.Alert
import alert.Label
import app.delivery.DeliveryInfo
import app.order.model.TrackingPage
import app.pelrevex.FentezoButton
import banner.SeasonBinding

/**
 * Label, alert, season banner, cross-sell block, struck price and tracking page are nullable, so
 * renderers must handle each being absent.
 */
data class FentezoContainerPage(
    val label: Label?,
    val carouselItems: List<CarouselItem>,
    val description: String,
    val isOutOfStock: Boolean,
    val containerButton: FentezoButton,
    val consumableButton: FentezoButton,
    val alert: Alert?,
    val title: String,
    val banner: SeasonBinding?,
    val deliveryInfo: DeliveryInfo,
    val crossSellData: CrossSellData?,
    val price: String,
    val strikedPrice: String?,
    val trackingPage: TrackingPage?,
)
