package pricing

import androidx.appcompat.widget.PageModelMappers
import api.fentezo.models.ApiPrices

/** A price and its former (struck-through) price, in the user's currency; empty when not given. */
data class UiPrice(val price: String, val strikedPrice: String)

fun toUiPrice(price: ApiPrices?, strikedPrice: ApiPrices?): UiPrice =
    UiPrice(price?.let { PageModelMappers.priceInUserCurrency(it) }.orEmpty(), strikedPrice?.let { PageModelMappers.priceInUserCurrency(it) }.orEmpty())
