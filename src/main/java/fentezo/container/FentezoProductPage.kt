package fentezo.container

import alert.Alert
import alert.Label
import app.delivery.DeliveryInfo
import app.order.model.TrackingPage
import app.pelrevex.FentezoButton
import com.lanbedor.fentezo.page.action.EntriesData
import banner.SeasonBinding

/**
 * UI model that represents the content of a Fentezo Product.
 *
 * @param slug Unique identifier of the element.
 * @param carouselItems List of [CarouselItem] to display along the product detail image carousel.
 * @param label Field to add some information to the page
 * @param title Product title
 * @param price Display price to be paid by the user
 * @param strikedPrice Price that has to be stroke
 * @param description Product Description
 * @param button The Fentezo Button
 */
data class FentezoProductPage(
    val slug: String,
    val carouselItems: List<CarouselItem>,
    val label: Label?,
    val title: String,
    val price: String?,
    val strikedPrice: String?,
    val description: String,
    val deliveryInfo: DeliveryInfo?,
    val entries: EntriesData?,
    val button: FentezoButton?,
    val trackingPage: TrackingPage?,
    val isOutOfStock: Boolean,
    val crossSellData: CrossSellData?,
    val alert: Alert?,
    val priceSelectorState: PriceSelectorState?,
    val banner: SeasonBinding?
    )
