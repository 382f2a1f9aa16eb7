/*
 * Wraps the OAuth login API call as a suspend function of a CoroutineScope and sends the stored
 * request through SessionRepository's default API.
 */
package auth

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.OAuthLoginRequest
import kotlinx.coroutines.CoroutineScope

class OAuthLoginCall(
    private val request: OAuthLoginRequest
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return SessionRepository.getApiService()
            .defaultApi
            .loginWithOAuth(request)
    }
}
