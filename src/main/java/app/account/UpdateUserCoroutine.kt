/*
 * Calls updateUser on the session's identified API service with the given request.
 */
package app.account

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.UpdateUser

suspend fun updateUser(user: UpdateUser) = SessionRepository.apiService.identifiedApi.updateUser(user)
