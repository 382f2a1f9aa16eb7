package app.navigation

import app.util.AppUtils
import card.CardResult

/**
 * Reads the card from the router's shared fallbackSource and may return null.
 */
suspend fun fetchTemplateCoroutine(): CardResult? {
    return AppUtils.fetchCard(ActivityRouter.fallbackSource)
}
