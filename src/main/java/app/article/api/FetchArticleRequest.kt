/*
 * Runs the supplied block to obtain a single-article HTTP response and decodes it as ApiResponse
 * of ApiArticle. A 2xx status returns the response. Any other status logs its error and throws an
 * InternalException.
 */
package app.article.api

import api.models.ApiResponse
import app.article.errors.ApiErrorLogger
import app.logging.logError
import com.lanbedor.shared.api.customization.models.article.ApiArticle
import com.lanbedor.shared.error.exception.InternalException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

class FetchArticleRequest(
    private val block: suspend CoroutineScope.() -> HttpResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<ApiArticle> {
        val result = scope.block()
        val response: ApiResponse<ApiArticle> = result.body()
        val innerStatus = result.status.value
        if (innerStatus in 200..299) {
            return response
        }
        // Any other status: log the API error and rethrow it
        val error = response.error
        ApiErrorLogger.logError(error)
        // The code falls back to the numeric status, for example "404", and retryability defaults
        // to true when the server omits it.
        throw InternalException(
            error.errorCode ?: innerStatus.toString(),
            "${error.developerMessage}: ${error.developerSummary}",
            error.errorId,
            isRetryable = error.retryable ?: true,
        )
    }
}
