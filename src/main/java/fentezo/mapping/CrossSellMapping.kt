package fentezo.mapping

import androidx.appcompat.widget.PageModelMappers
import api.fentezo.models.ArrayData
import api.fentezo.models.TextBlock
import com.lanbedor.fentezo.router.Destination
import fentezo.container.CrossSellData
import fentezo.container.CrossSellProduct
import router.fromApi

/**
 * The cross-sell section of a product: its title and subtitle, and each product with its small
 * light image and where it leads.
 */
fun TextBlock.toCrossSellData(): CrossSellData = CrossSellData(
    title = id.orEmpty(),
    subtitle = title.orEmpty(),
    products = (items as List<ArrayData>?).orEmpty().map { product ->
        CrossSellProduct(
            title = product.key.orEmpty(),
            imageUrl = product.info?.let { PageModelMappers.lightImageUrl(it, false) }.orEmpty(),
            destination = Destination.fromApi(product.extra),
        )
    },
)
