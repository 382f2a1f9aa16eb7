/*
 * Wraps the OAuth registration API call as a suspend function of a CoroutineScope and sends the
 * stored request through SessionRepository's default API.
 */
package auth

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.OAuthRegisterRequest
import kotlinx.coroutines.CoroutineScope

class OAuthRegisterCall(
    private val request: OAuthRegisterRequest
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return SessionRepository.getApiService()
            .defaultApi
            .registerWithOAuth(request)
    }
}
