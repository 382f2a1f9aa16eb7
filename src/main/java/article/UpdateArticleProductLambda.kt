package article

import app.api3.SessionRepository
import kotlinx.coroutines.CoroutineScope
import requests.AddressRequest

/** The request that moves article [template] to the product that [request] names. */
class UpdateArticleProductLambda(
    private val template: String,
    private val request: AddressRequest,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        SessionRepository.apiService.identifiedApi.updateArticle(template, request)
}
