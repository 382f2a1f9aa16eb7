package manageaccount

import api.ApiProvider
import com.lanbedor.api.v2.model.ApiAnonymizeUser
import kotlinx.coroutines.CoroutineScope

class LoadAccountStatusLambda : suspend (CoroutineScope) -> ApiAnonymizeUser {
    override suspend fun invoke(
        scope: CoroutineScope
    ): ApiAnonymizeUser {
        // The scope is ignored; the result comes straight from the anonymizeUser call.
        return ApiProvider.client().service.anonymizeUser()
    }
}
