/*
 * Builds the product screen in two stages: fetchPage loads the raw product, then enriches it with
 * delivery range and alerts fetched concurrently, and toUiPage maps that enriched API model into
 * the UI page model. toPageHeader and toUiPage both receive the value that fetchPage returned,
 * typed as Any, and cast it back. Delivery and alert enrichment is best effort: if it fails, the
 * unenriched product is used. The price selector is built from per-currency amounts chosen by the
 * current settings, with a custom-amount entry always appended.
 */
package app.drawables

import analytics.toAnalyticsEvent
import android.app.Application
import androidx.appcompat.widget.PageModelMappers
import androidx.lifecycle.viewModelScope
import api.MissingApiFieldMessage
import api.fentezo.models.ApiProductPage
import app.pelrevex.FentezoButton
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType
import app.delivery.DeliveryInfo
import app.delivery.DeliveryRange
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import logging.Logger
import mapper.toCrossSellData
import mapper.toLabel
import mapper.toPagifyProductPageBulletPoints
import navigation.fromNavigation
import app.api3.SessionRepository
import settings.buildSettingsState
import app.session.ApiStateManager
import store.getPagifyStore
import tracking.PageHeader
import fentezo.container.CarouselItem
import fentezo.container.CustomPrice
import fentezo.container.FentezoProductPage
import fentezo.container.PriceElement
import fentezo.container.PriceSelectorState
import validation.requireApiField

/**
 * Overrides the fetch, tracking and UI-mapping hooks of FentezoViewModel for product pages; events
 * exposes a one-way stream backed by an unbounded channel.
 */
class ProductPageViewModel2(context: Application) : FentezoViewModel(context) {

    private val application = context

    /**
     * With UNLIMITED capacity, sends never suspend; values queue until a collector reads them.
     */
    private val channel = Channel<Any>(Channel.UNLIMITED)

    /**
     * receiveAsFlow delivers each value to only one collector, so two concurrent collectors split
     * the events between them.
     */
    val events = channel.receiveAsFlow()

    /**
     * A failure in fetchProduct is outside the try and propagates to the caller; only the
     * enrichment step falls back.
     */
    override suspend fun fetchPage(path: String): ApiProductPage {
        val fentezoStore = getPagifyStore(application)
        val apiPageWithoutDeliveryInfo = SessionRepository.apiService.fetchProduct(path)
        val slug = apiPageWithoutDeliveryInfo.slug
        return try {
            // Both async calls start before either await, so the delivery and alerts requests run
            // concurrently; if either throws, its await rethrows into the catch below.
            val deliveryInfoJob = viewModelScope.async { fentezoStore.fetchDeliveryRange(slug) }
            val alertsJob = viewModelScope.async { fentezoStore.fetchAlerts(slug) }
            val deliveryRange = deliveryInfoJob.await()
            val alerts = alertsJob.await()
            apiPageWithoutDeliveryInfo.copyWithDeliveryRangeAndAlerts(deliveryRange, alerts)
        } catch (ex: Exception) {
            // Rethrowing cancellation keeps a cancelled screen from being logged and turned into a
            // fallback result.
            if (ex is CancellationException) throw ex
            Logger.error(
                tag = "ProductPageViewModel",
                message = "Error getting live delivery info, use internal product delivery info instead",
                throwable = ex
            )
            // Fallback keeps whatever delivery data the product response already carried.
            apiPageWithoutDeliveryInfo
        }
    }

    override fun toPageHeader(page: Any): PageHeader? {
        // The cast throws ClassCastException if the value is not an ApiProductPage.
        return (page as ApiProductPage).trackingPage?.toAnalyticsEvent()
    }

    override fun toUiPage(page: Any): FentezoPage {
        val productPage = page as ApiProductPage
        // The resolved alert feeds both the label fallback and the page's alert field, so it is
        // computed once here.
        val alert = productPage.alerts?.let { PageModelMappers.currentAlert(it) }?.let { PageModelMappers.mapAlert(it) }
        return ProductPageVM(
            FentezoProductPage(
                slug = productPage.slug,
                carouselItems = productPage.carouselItems?.map { item ->
                    CarouselItem(
                        image = item.image?.large ?: "",
                        videoUrl = item.videoUrl ?: ""
                    )
                } ?: emptyList(),
                deliveryInfo = productPage.deliveryRange?.let {
                    // An express list such as [2, 3, 5] gives min 2 and max 5; a one-element list
                    // [3] gives min 3 and max 3.
                    val express = if (!it.express.isNullOrEmpty()) {
                        DeliveryRange(
                            min = it.express?.firstOrNull(),
                            max = it.express?.lastOrNull()
                        )
                    } else {
                        null
                    }
                    // With a null or empty standard list, the whole delivery info is null, even
                    // when express data exists.
                    if (!it.standard.isNullOrEmpty()) {
                        DeliveryInfo(
                            standardDeliveryRange = DeliveryRange(
                                min = it.standard?.firstOrNull(),
                                max = it.standard?.lastOrNull()
                            ),
                            expressDeliveryRange = express
                        )
                    } else {
                        null
                    }
                },
                label = productPage.label.toLabel(null) ?: alert?.label,
                title = productPage.title ?: "",
                price = productPage.price?.let { PageModelMappers.priceInUserCurrency(it) },
                strikedPrice = productPage.strikedPrice?.let { PageModelMappers.priceInUserCurrency(it) },
                rewriteDescription = productPage.description ?: "",
                bulletPoints = productPage.entries?.toPagifyProductPageBulletPoints(),
                fentezoButton = productPage.button.let { btn ->
                    // Phone cases always open in the external web browser
                    if (productPage.slug == "phonecase") {
                        // This fixed destination replaces any navigation from the API, but the
                        // button text still comes from the API button.
                        Destination(
                            DestinationType.WEB_BROWSER_URL,
                            "https://cases.example/fr/theme/partner"
                        )
                    } else {
                        // Null when the button or its navigation is missing, giving a button with
                        // no destination.
                        btn?.navigation?.let { Destination.fromNavigation(it) }
                    }
                }.let { destination ->
                    FentezoButton(
                        text = productPage.button?.text,
                        destination = destination
                    )
                },
                trackingPage = productPage.trackingPage?.toAnalyticsEvent(),
                isOutOfStock = productPage.isOutOfStock ?: false,
                crossSell = productPage.crossSell?.toCrossSellData(),
                alert = alert,
                priceSelector = productPage.button.let { button ->
                    requireApiField(MissingApiFieldMessage.BUTTON, button)
                    // A button without text yields no price selector at all, even if the API sent
                    // one.
                    button.text?.let { buttonText ->
                        productPage.priceSelector?.let { priceSelector ->
                            val priceElements = mutableListOf<PriceElement>()
                            // Settings are read again for each price entry, with built settings
                            // used when none are stored.
                            priceSelector.prices?.forEach { apiPrice ->
                                val currency = (ApiStateManager.settings ?: buildSettingsState()).currency
                                // Only three currency codes map to an amount; any other code logs
                                // once per price entry, and that entry is skipped.
                                val apiAmount = when (currency) {
                                    "EUR" -> apiPrice.eur
                                    "GBP" -> apiPrice.gbp
                                    "USD" -> apiPrice.usd
                                    else -> {
                                        Logger.error(
                                            "Page.kt",
                                            "Unknown currency value value = $currency"
                                        )
                                        null
                                    }
                                }
                                // An entry is kept only when both price and cents are present for
                                // the chosen currency.
                                val apiAmountPrice = apiAmount?.price
                                val apiAmountCents = apiAmount?.cents
                                if (apiAmountPrice != null && apiAmountCents != null) {
                                    priceElements.add(
                                        PriceElement(
                                            apiAmountPrice,
                                            apiAmountCents,
                                            4,
                                            apiPrice.isSelected ?: false,
                                            false
                                        )
                                    )
                                }
                            }
                            // The custom-amount entry is appended last and always, so a selector
                            // with no usable prices still holds this one element; its -1 sets it
                            // apart from real cent amounts.
                            priceElements.add(
                                PriceElement(
                                    priceSelector.customAmount?.label ?: "",
                                    -1,
                                    2,
                                    false,
                                    true
                                )
                            )
                            // numberOfDigits counts the digits of max divided by 100: the default
                            // max 99900 gives 999, so 3 digits; a max of 5000 gives 50, so 2
                            // digits. A missing max falls back to 999, matching the 99900 default.
                            PriceSelectorState(
                                title = priceSelector.title ?: "",
                                buttonText = buttonText,
                                prices = priceElements,
                                customPrice = CustomPrice(
                                    addedItem = "",
                                    removedItem = "",
                                    min = priceSelector.customAmount?.min ?: 0,
                                    max = priceSelector.customAmount?.max ?: 99900,
                                    numberOfDigits = (priceSelector.customAmount?.max?.div(100) ?: 999).toString().length
                                )
                            )
                        }
                    }
                },
                eInvitationData = productPage.banners?.firstOrNull()?.let { apiEcardBanner ->
                    PageModelMappers.mapBanner(apiEcardBanner, application)
                }
            )
        )
    }
}
