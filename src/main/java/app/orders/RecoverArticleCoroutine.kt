/*
 * Marks an article's recovery as in progress, asks the identified API to recover it, and then
 * requests an orders reload.
 */
package app.orders

import app.api3.ApiHelpers
import app.api3.SessionRepository
import com.lanbedor.apis.lanbedor.reqs.CZRecoverableArticle
import errors.ErrorHandler
import orders.event.OrdersListEvent.ReloadOrders

suspend fun recoverArticle(owner: OrdersViewModel, articleId: String) {
    owner.updateRecoverable(articleId, inProgress = true)
    try {
        val reqs = CZRecoverableArticle(articleId, false)
        ApiHelpers.requestDefaultPayload {
            SessionRepository.apiService.identifiedApi.recoverArticles(reqs)
        }
        owner.events.send(ReloadOrders)
    } catch (e: Exception) {
        ErrorHandler.handleError(e)
    }
    // This runs after success or a caught exception, so the in-progress flag is cleared either
    // way.
    owner.updateRecoverable(articleId, inProgress = false)
}
