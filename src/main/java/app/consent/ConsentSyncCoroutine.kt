/*
 * Posts the consents through the session's identified API, and any error goes to the caller.
 */
package app.consent

import app.api3.SessionRepository
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents

object ConsentSyncCoroutine {
    suspend fun sync(consents: UsercentricsConsents) =
        SessionRepository.apiService.identifiedApiV3.updateUsercentrics(consents)
}
