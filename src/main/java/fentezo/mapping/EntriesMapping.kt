package fentezo.mapping

import androidx.appcompat.widget.PageModelMappers
import api.fentezo.models.ApiAction
import com.lanbedor.fentezo.page.action.EntriesData
import com.lanbedor.fentezo.page.action.Entry
import com.lanbedor.fentezo.router.Destination
import router.fromApi

/**
 * A choice's action as the entries sheet shows it: its title and subtitle, then one entry per
 * option with its text, price and discount in the user's currency, where it leads and its image.
 */
fun ApiAction.toEntriesData(): EntriesData = EntriesData(
    title = title,
    subtitle = subtitle,
    entries = entries.orEmpty().map { entry ->
        Entry(
            text = entry.text.orEmpty(),
            price = entry.price?.let { PageModelMappers.priceInUserCurrency(it) }.orEmpty(),
            discount = entry.discount?.let { PageModelMappers.priceInUserCurrency(it) },
            destination = entry.apiDestination?.let { Destination.fromApi(it) },
            image = entry.images?.let { PageModelMappers.lightImageUrl(it, false) },
        )
    },
)
