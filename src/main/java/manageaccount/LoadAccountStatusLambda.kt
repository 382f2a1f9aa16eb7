package manageaccount

import app.api3.SessionRepository
import kotlinx.coroutines.CoroutineScope

class LoadAccountStatusLambda : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(
        scope: CoroutineScope
    ): Any? {
        // The scope is ignored; the answer's envelope is unwrapped by the caller.
        return SessionRepository.getApiService().getAnonymizeUser()
    }
}
