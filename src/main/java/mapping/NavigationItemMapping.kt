package mapping

import androidx.appcompat.widget.PageModelMappers
import api.fentezo.models.ApiNowOrLaterItem
import com.lanbedor.fentezo.router.Destination
import fentezo.container.Banner
import fentezo.mapping.toLabel
import router.fromApi

/**
 * A card of a now-or-later page: its title and subtitle, small image, label and destination.
 */
fun ApiNowOrLaterItem.toNavigationItem(): Banner = Banner(
    description = subtitle.orEmpty(),
    title = title,
    subtitle = subtitle,
    buttonLabel = null,
    imageUrl = image?.let { PageModelMappers.lightImageUrl(it, false) },
    destination = navigation?.let { Destination.fromApi(it) },
    price = label.toLabel(null),
    isVisible = true,
)
