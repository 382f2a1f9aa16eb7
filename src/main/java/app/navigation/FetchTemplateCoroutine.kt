/*
 * Fetches a card via AppUtils and converts it to CreditCard; a null result stays null.
 */
package app.navigation

import app.util.AppUtils
import card.CreditCard

suspend fun fetchTemplateCoroutine(): CreditCard? {
    return AppUtils.fetchCard(ActivityRouter.fallbackSource)?.let { CreditCard.from(it) }
}
