package article

import app.api3.SessionRepository
import kotlinx.coroutines.CoroutineScope
import requests.ArticleOptionsRequest

/** The request that replaces the options (addons) of article [template] with those of [request]. */
class UpdateArticleAddonsLambda(
    private val template: String,
    private val request: ArticleOptionsRequest,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        SessionRepository.apiService.identifiedApi.updateArticleOptions(template, request)
}
