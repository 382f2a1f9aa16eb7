/*
 * Fetches addresses via AppUtils with the router's fallbackSource; a non-Addresses result throws
 * ClassCastException.
 */
package app.navigation

import app.util.AppUtils
import com.lanbedor.feature.cart.model.Addresses

suspend fun fetchArticleCoroutine(): Addresses? {
    return AppUtils.fetchAddresses(ActivityRouter.fallbackSource) as Addresses?
}
