package app.navigation

import app.payment.ApiProductCart

/**
 * Reads the card from the router's shared fallbackSource and may return null.
 */
suspend fun fetchTemplateCoroutine(): ApiProductCart? {
    return ActivityRouter.fallbackSource.fetchCard()
}
