/*
 * Wraps the checkEmail API call, built from the stored email, as a suspend function of a
 * CoroutineScope so that requestDefaultPayload can run it.
 */
package auth

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.EmailRequest
import kotlinx.coroutines.CoroutineScope

class EmailExistsCall(
    private val email: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return SessionRepository.getApiService()
            .defaultApi
            .checkEmail(EmailRequest(email))
    }
}
