package productpage

import analytics.mapping.toAnalyticsEvent
import android.app.Application
import androidx.appcompat.widget.PageModelMappers
import androidx.lifecycle.viewModelScope
import api.fentezo.models.ApiChoicePrice
import api.fentezo.models.ApiProductPage
import app.api3.SessionRepository
import app.delivery.DeliveryInfo
import app.delivery.DeliveryRange
import app.drawables.AddressFormState
import app.drawables.FentezoViewModel
import app.drawables.PageResult
import app.drawables.UIProductPage
import app.fentezo.ui.fentezoStore
import app.order.model.TrackingPage
import app.pelrevex.FentezoButton
import app.session.ApiStateManager
import app.ui.helpers.formatAmount
import com.lanbedor.model.Amount
import com.valnoro.polabox.R
import com.lanbedor.fentezo.router.Destination
import fentezo.container.CarouselItem
import fentezo.container.CustomPrice
import fentezo.container.FentezoProductPage
import fentezo.container.PriceElement
import fentezo.container.PriceSelectorState
import fentezo.mapping.toCrossSellData
import fentezo.mapping.toEntriesData
import fentezo.mapping.toLabel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import logging.Logger
import router.fromApi

/** The "create product" button of a product page was tapped. */
data class CreateProductClicked(val other: FentezoProductPage) : AddressFormState

/**
 * A product page: the product with its live delivery range and alerts, its price choices and its
 * "create product" button, whose taps go to the fragment through [events].
 */
class ProductPageViewModel(private val application: Application) : FentezoViewModel(application) {

    /** Unlimited, so sending never suspends; each event reaches one collector. */
    val channel = Channel<AddressFormState>(Channel.UNLIMITED)

    val events = channel.receiveAsFlow()

    /** A failure of the product request reaches the caller; a failed live lookup keeps the page's own delivery data and alerts. */
    override suspend fun fetchPage(path: String): ApiProductPage {
        val store = application.fentezoStore()
        val page = SessionRepository.apiService.fetchProduct(path.removePrefix("/"))
        return try {
            val deliveryRange = viewModelScope.async { store.fetchDeliveryRange(page.slug) }
            val alerts = viewModelScope.async { store.fetchAlerts(page.slug) }
            ApiProductPage.copyWithDeliveryRangeAndAlerts(page, deliveryRange.await(), alerts.await())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error("ProductPageViewModel", "Error getting live delivery info, use internal product delivery info instead", e)
            page
        }
    }

    override fun toPageHeader(data: Any): TrackingPage? = (data as ApiProductPage).tracking?.toAnalyticsEvent()

    override fun toUiPage(data: Any): PageResult {
        data as ApiProductPage
        val alert = data.alerts?.let { PageModelMappers.currentAlert(it) }?.let { PageModelMappers.mapAlert(it) }
        fun range(days: List<Int>?) = days?.takeIf { it.isNotEmpty() }?.let { DeliveryRange(it.first(), it.last()) }
        return UIProductPage(
            FentezoProductPage(
                slug = data.slug,
                carouselItems = data.carousel.orEmpty().map { CarouselItem(it.image?.large.orEmpty(), it.videoUrl.orEmpty()) },
                label = data.label.toLabel(alert),
                title = data.title.orEmpty(),
                price = data.price?.let { PageModelMappers.priceInUserCurrency(it) },
                strikedPrice = data.strikedPrice?.let { PageModelMappers.priceInUserCurrency(it) },
                description = data.description.orEmpty(),
                deliveryInfo = data.deliveryRange?.let { DeliveryInfo(range(it.standard), range(it.express)) },
                entries = data.action?.toEntriesData(),
                button = data.button?.let { FentezoButton(it.text, it.navigation?.let { nav -> Destination.fromApi(nav) }) },
                trackingPage = data.tracking?.toAnalyticsEvent(),
                isOutOfStock = data.isOutOfStock == true,
                crossSellData = data.crossSell?.toCrossSellData(),
                alert = alert,
                priceSelectorState = data.multiChoicePrices?.let { choices ->
                    val max = choices.customAmount?.max ?: 99900
                    PriceSelectorState(
                        title = choices.title.orEmpty(),
                        action = data.button?.text.orEmpty(),
                        // The preset prices in the user's currency (those without one are left
                        // out), then the custom amount.
                        pricesElements = choices.prices.orEmpty().mapNotNull { it.toPriceElement() } +
                            PriceElement(choices.customAmount?.textButton.orEmpty(), isCustomPrice = true, priceInCents = -1),
                        customPrice = CustomPrice("", "", choices.customAmount?.min ?: 0, max, (max / 100).toString().length),
                    )
                },
                banner = data.banners?.firstOrNull()?.let { PageModelMappers.mapBanner(it, application) },
            )
        )
    }

    private fun ApiChoicePrice.toPriceElement(): PriceElement? {
        val amount = when (ApiStateManager.getCurrencyCode3().uppercase()) {
            "USD" -> usd
            "GBP" -> gbp
            else -> eur
        } ?: return null
        return PriceElement(amount.formattedPrice ?: return null, isSelected == true, false, amount.cents)
    }

    /**
     * The button was tapped on the page shown; the fragment shows its entries or opens where it leads.
     * A custom amount goes on only between the selector's bounds; else the page shows the amount error.
     */
    fun onNextClicked() {
        val sr = (uiPage.value as? UIProductPage)?.page ?: return
        val priceSelectorState = sr.priceSelectorState
        // Pages without a price selector, and preset prices, skip validation and proceed at once.
        if (priceSelectorState == null || !priceSelectorState.selectedElement().isCustomPrice) {
            channel.trySend(CreateProductClicked(sr))
            return
        }
        val cps = priceSelectorState.customPrice
        val customPrice = try {
            // The input is in whole currency units and the bounds are in cents, so "25" becomes
            // 2500. Empty or non-numeric input becomes 0, which passes only if minPrice is 0 or less.
            Integer.parseInt(cps.inputPrice) * 100
        } catch (nfe: NumberFormatException) {
            Logger.warning("ProductPageViewModel", "Invalid format for custom price", null)
            0
        }
        // Both bounds are inclusive.
        if (cps.minPrice <= customPrice && customPrice <= cps.maxPrice) {
            channel.trySend(CreateProductClicked(sr))
            return
        }
        // The message always quotes minPrice, whichever bound was broken.
        val customPriceErrorMessage = formatAmount(Amount(cps.minPrice, ApiStateManager.getCurrencyCode3()))
        val err = application.getString(R.string.price_selector_custom_amount_error, customPriceErrorMessage)
        updateSelector { it.copy(customPrice = cps.copy(priceError = err)) }
    }

    /** [element] becomes the one chosen price. */
    fun onPriceSelected(element: PriceElement) = updateSelector { it.copy(pricesElements = it.pricesElements.map { e -> e.copy(isSelected = e == element) }) }

    /** The custom amount typed, in whole units: digits only, at most the allowed length; typing clears its earlier error. */
    fun onCustomPriceChanged(text: String) = updateSelector {
        it.copy(customPrice = it.customPrice.copy(inputPrice = text.filter { c -> c.isDigit() }.take(it.customPrice.maxLength), priceError = ""))
    }

    private fun updateSelector(change: (PriceSelectorState) -> PriceSelectorState) {
        val shown = uiPage.value as? UIProductPage ?: return
        val selector = shown.page.priceSelectorState ?: return
        uiPageState.value = UIProductPage(shown.page.copy(priceSelectorState = change(selector)))
    }
}
