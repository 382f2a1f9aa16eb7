/*
 * Turns a listing response into a ChoicePage of selectable choices, fetching it by slug and
 * mapping its tracking data into an analytics event. fetchPage calls fentezoStore and then passes
 * the slug unchanged, unlike the loaders that strip a leading slash. toUiPage and toPageHeader
 * both cast the raw object to ApiChoicePage.
 */
package app.drawables

import app.order.model.TrackingPage
import analytics.mapping.toAnalyticsEvent
import android.app.Application
import androidx.appcompat.widget.PageModelMappers
import app.api3.SessionRepository
import api.fentezo.models.ApiChoicePage
import api.fentezo.models.ApiChoiceItem
import app.common.buildAddressValidation
import app.fentezo.ui.fentezoStore
import com.lanbedor.fentezo.router.Destination
import fentezo.container.ChoiceElement
import fentezo.container.ChoiceType
import fentezo.mapping.toEntriesData
import router.fromApi

class ListingPageMapper(private val context: Application) : FentezoViewModel(context) {

    override suspend fun fetchPage(slug: String): Any? {
        context.fentezoStore()
        return SessionRepository.apiService.fetchListing(slug)
    }

    override fun toPageHeader(rawPage: Any): TrackingPage? {
        return (rawPage as ApiChoicePage).tracking?.toAnalyticsEvent()
    }

    /**
     * The page-level image, stock flag and validation button all come from the first choice, so an
     * empty items list makes first() throw NoSuchElementException.
     */
    override fun toUiPage(rawPage: Any): PageResult {
        val apiPage = rawPage as ApiChoicePage

        // Missing prices become empty strings, while missing stock and price-introduction flags
        // default to true.
        fun ApiChoiceItem.toElement(selected: Boolean) = ChoiceElement(
            id = slug.orEmpty(),
            title = name.orEmpty(),
            price = price?.let { PageModelMappers.priceInUserCurrency(it) }.orEmpty(),
            format = description.orEmpty(),
            strikedPrice = strikedPrice?.let { PageModelMappers.priceInUserCurrency(it) }.orEmpty(),
            imageUrl = images?.let { PageModelMappers.lightImageUrl(it, false) },
            destination = destination?.let { Destination.fromApi(it) },
            entries = action?.toEntriesData(),
            isOutOfStock = isOutOfStock ?: true,
            isSelected = selected,
            hasPriceIntroduction = addPriceIntroduction ?: true
        )

        // Only the first choice starts out checked.
        val choices = apiPage.items.mapIndexed { index, item -> item.toElement(index == 0) }

        // A missing type, or one matching no ChoiceType value, falls back to BY_STYLE.
        val choiceType = apiPage.type?.let { type -> ChoiceType.entries.find { it.value == type } } ?: ChoiceType.BY_STYLE
        val firstChoice = choices.first()

        return ChoicePage(
            title = apiPage.title.orEmpty(),
            elements = choices,
            imageUrl = firstChoice.imageUrl.orEmpty(),
            isOutOfStock = firstChoice.isOutOfStock,
            validationButton = firstChoice.buildAddressValidation(),
            choiceType = choiceType
        )
    }
}
