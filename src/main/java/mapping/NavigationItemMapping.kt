package mapping

import androidx.appcompat.widget.PageModelMappers
import api.fentezo.models.ApiNowOrLaterItem
import com.lanbedor.fentezo.router.Destination
import fentezo.container.Banner
import fentezo.mapping.toLabel
import router.fromApi

/**
 * A card of a now-or-later page: its title and subtitle, small image, label and destination.
 * Its subtitle goes in description: a card's subtitle slot holds a product's former price.
 */
fun ApiNowOrLaterItem.toNavigationItem(): Banner = Banner(
    description = subtitle.orEmpty(),
    title = title,
    subtitle = null,
    buttonLabel = null,
    imageUrl = image?.let { PageModelMappers.lightImageUrl(it, false) },
    destination = navigation?.let { Destination.fromApi(it) },
    price = label.toLabel(null),
    isVisible = true,
)
