/*
 * Finds a product's price in cents by its slug.
 */
package app.res

import com.lanbedor.kustom.base.ProductInfo

// Object
object ProductPrices {
	/**
	 * first throws NoSuchElementException when no item has the slug.
	 */
	fun List<ProductInfo>.getPriceCentsBySlug(slug: String): Int =
		first { it.productSlug == slug }.getOptionPriceCents(this)
}
