/*
 * Posts these consents through the session repository's identified v3 API and suspends until the
 * call returns.
 */
package app.article

import app.api3.SessionRepository
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents

suspend fun UsercentricsConsents.postUsercentricsUpdate() =
    SessionRepository.getApiService().identifiedApiV3.updateUsercentrics(this)
