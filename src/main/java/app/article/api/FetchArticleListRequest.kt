/*
 * Executes the injected request block, decodes its body as an ApiResponse holding a list of
 * ApiArticle, and returns it for statuses 200 to 299. Any other status logs the decoded error and
 * turns it into an InternalException.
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

class FetchArticleListRequest(
    private val block: suspend CoroutineScope.() -> HttpResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<List<ApiArticle>> {
        val result = scope.block()
        // The body is decoded before the status is checked, so error replies are read with the
        // same ApiResponse shape and their error field is used below.
        val response: ApiResponse<List<ApiArticle>> = result.body()
        val innerStatus = result.status.value
        if (innerStatus in 200..299) {
            return response
        }
        // Any other status: log the API error and rethrow it
        val error = response.error
        ApiErrorLogger.logError(error)
        throw InternalException(
            error.errorCode ?: innerStatus.toString(),
            "${error.developerMessage}: ${error.developerSummary}",
            error.errorId,
            isRetryable = error.retryable ?: true,
        )
    }
}
