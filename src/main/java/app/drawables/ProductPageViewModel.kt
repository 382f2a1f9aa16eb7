/*
 * Loads a product container page and maps it for display. The fetch gets the page by path, asks
 * the store for a live delivery range and alerts in parallel, and copies both into the page. If
 * either lookup fails, the page is kept as fetched. The UI mapping fills missing fields with empty
 * values or nulls, while the header mapping requires the tracking field.
 */
package app.drawables

import android.app.Application
import androidx.appcompat.widget.PageModelMappers
import androidx.lifecycle.viewModelScope
import analytics.mapping.toAnalyticsEvent
import api.MissingApiFieldMessage
import api.fentezo.models.ApiContainerPage
import app.api3.SessionRepository
import app.delivery.DeliveryInfo
import app.delivery.DeliveryRange
import app.fentezo.ui.fentezoStore as getFentezoStore
import app.pelrevex.FentezoButton
import com.lanbedor.fentezo.router.Destination
import fentezo.mapping.toCrossSellData
import fentezo.mapping.toLabel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import logging.logError
import fentezo.container.CarouselItem
import fentezo.container.FentezoContainerPage
import router.fromApi
import util.requireNonNullOrThrow

class ProductPageViewModel(
    private val application: Application
) : FentezoViewModel(application) {

    override suspend fun fetchPage(path: String): ApiContainerPage {
        val store = application.getFentezoStore()
        // Strips one leading slash, so "/a/b" becomes "a/b". A failure of this call is not caught
        // here and leaves the method.
        val page = SessionRepository.apiService
            .fetchContainer(path.removePrefix("/"))

        // Falls back to the page's own delivery info when the live lookup fails
        return try {
            // Both lookups start before either is awaited, so they run concurrently. An error from
            // either surfaces at its await and is caught below.
            val deliveryRange = viewModelScope.async {
                store.fetchDeliveryRange(page.slug)
            }
            val alerts = viewModelScope.async {
                store.fetchAlerts(page.slug)
            }
            val range = deliveryRange.await()
            page.copyWithAlertsAndDeliveryRange(
                alerts.await(),
                range
            )
        } catch (e: Exception) {
            // Cancellation is rethrown rather than logged and answered with the unenriched page.
            if (e is CancellationException) throw e
            logError(
                "ProductPageViewModel",
                "Error getting live delivery info, use internal product delivery info instead",
                e
            )
            page
        }
    }

    /**
     * Throws when the page has no tracking field. FetchPageAction catches that and publishes a
     * null header.
     */
    override fun toPageHeader(data: Any) =
        (data as ApiContainerPage).apiTracking
            .requireNonNullOrThrow { MissingApiFieldMessage() }
            .toAnalyticsEvent()

    override fun toUiPage(data: Any): PageResult {
        // Any other type throws here, which FetchPageAction turns into UiPageEmpty.
        data as ApiContainerPage
        // One alert is picked from the list and mapped. It stays null when there are no alerts,
        // and the same value feeds both the label and the alert field.
        val alert = data.alerts?.let { PageModelMappers.currentAlert(it) }?.let { PageModelMappers.mapAlert(it) }

        // Each delivery range is null when its list is missing or empty. Otherwise it runs from
        // the first element to the last, so a, b, c gives a to c, and a single element serves as
        // both ends. Only the first banner is mapped. isOutOfStock is true only when the API says
        // true, so a missing flag counts as in stock.
        return UIContainerPage(
            FentezoContainerPage(
            label =  data.label.toLabel(alert),
            title = data.title.orEmpty(),
                price = data.price?.let { PageModelMappers.priceInUserCurrency(it) }.orEmpty(),

                carouselItems = data.carousel?.map { carouselMedia ->
            CarouselItem(
                image = carouselMedia.image?.large.orEmpty(),
                videoUrl = carouselMedia.videoUrl.orEmpty()
            )
        }.orEmpty(),
        description = data.description.orEmpty(),
        strikedPrice = data.strikedPrice?.let { PageModelMappers.priceInUserCurrency(it) }.orEmpty(),
        isOutOfStock = data.isOutOfStock == true,
        containerButton = FentezoButton(
            data.containerButton?.text,
            data.containerButton?.navigation?.let { Destination.fromApi(it) }
        ),
        consumableButton = FentezoButton(
            data.consumableButton?.text,
            data.consumableButton?.navigation?.let { Destination.fromApi(it) }
        ),
        alert = alert,
        banner = data.banner?.firstOrNull()?.let { PageModelMappers.mapBanner(it, application) },
        deliveryInfo = DeliveryInfo(
            standardDeliveryRange = data.deliveryRange?.standard
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { DeliveryRange(it.firstOrNull(), it.last()) },
            expressDeliveryRange = data.deliveryRange?.express
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { DeliveryRange(it.firstOrNull(), it.last()) }
        ),
        crossSellData = data.crossSell?.toCrossSellData(),
                trackingPage = data.apiTracking?.toAnalyticsEvent()
    )

        )
    }

}
