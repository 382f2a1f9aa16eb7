/*
 * Asks the session's API service for cart address prefill data and returns it untyped.
 */
package app.navigation

import app.api3.SessionRepository

suspend fun loadRepositoryCoroutine(): Any? {
    return SessionRepository.getInstance().apiService.getCartAddressesPrefill()
}
