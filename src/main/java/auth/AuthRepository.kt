/*
 * Runs the email check and both OAuth requests through requestDefaultPayload and casts each
 * payload to its expected API type. Both OAuth calls store the returned session before they return
 * the user's first name, which is null when the session has no user or details.
 */
package auth

import app.api3.ApiHelpers.requestDefaultPayload
import app.session.ApiStateManager.storeSession
import com.lanbedor.api.v2.model.ApiCheckEmail
import com.lanbedor.api.v2.model.ApiSession
import com.lanbedor.api.v2.request.OAuthLoginRequest
import com.lanbedor.api.v2.request.OAuthRegisterRequest

object AuthRepository {
    suspend fun checkEmailExists(email: String): Boolean {
        // The cast throws ClassCastException if the payload is not an ApiCheckEmail.
        val response = requestDefaultPayload(EmailExistsCall(email)) as ApiCheckEmail
        return response.userExists
    }

    suspend fun loginWithOAuth(request: OAuthLoginRequest): String? {
        val session = requestDefaultPayload(OAuthLoginCall(request)) as ApiSession
        storeSession(session)
        return session.user?.details?.firstName
    }

    suspend fun registerWithOAuth(request: OAuthRegisterRequest): String? {
        val session = requestDefaultPayload(OAuthRegisterCall(request)) as ApiSession
        storeSession(session)
        return session.user?.details?.firstName
    }
}
