/*
 * Asks the session's API service for credit cards and returns the untyped result.
 */
package app.navigation

import app.api3.SessionRepository

suspend fun loadCartCoroutine(): Any? {
    return SessionRepository.getInstance().apiService.getCreditCards()
}
