package pricing

import android.content.Context
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.model.Option
import kustom.option.model.PricingMode

/** How one product option is shown: its label, its price against the cheapest product, its image. */
class ProductOptionPrice(val label: String, val price: String, val assetUri: String?, val option: Option)

/**
 * The product the option's value names gives the price, relative to the cheapest of [products];
 * the option's own label wins over the product's title. Throws when no product has that slug.
 */
fun fetchProductOptionPrice(option: Option, context: Context, products: List<ProductInfo>, mode: PricingMode): ProductOptionPrice {
    val product = products.first { it.productSlug == option.value.tag }
    return ProductOptionPrice(
        option.value.label ?: product.title,
        product.getOptionPrice(context, products, mode),
        option.value.assetUrl,
        option,
    )
}
