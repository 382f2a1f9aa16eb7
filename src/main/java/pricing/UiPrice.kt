package pricing

import androidx.appcompat.widget.B_2
import api.fentezo.models.ApiPrices

/** A price and its former (struck-through) price, in the user's currency; empty when not given. */
data class UiPrice(val price: String, val strikedPrice: String)

fun toUiPrice(price: ApiPrices?, strikedPrice: ApiPrices?): UiPrice =
    UiPrice(price?.let { B_2.Q(it) }.orEmpty(), strikedPrice?.let { B_2.Q(it) }.orEmpty())
