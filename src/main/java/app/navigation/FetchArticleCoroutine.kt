package app.navigation

import com.lanbedor.feature.cart.model.Addresses

/**
 * Reads addresses from the router's shared fallbackSource and may return null.
 */
suspend fun fetchArticleCoroutine(): Addresses? {
    return ActivityRouter.fallbackSource.fetchAddresses()
}
