/*
 * Runs a request block supplied by the caller in the given scope and decodes the body as an
 * ApiResponse of ApiArticleIdsByScreen. It returns that response for any 2xx status. Any other
 * status logs the response's error and throws an InternalException built from it.
 */
package app.article.api

import api.models.ApiResponse
import app.article.errors.ApiErrorLogger
import app.logging.logError
import com.lanbedor.shared.api.customization.models.article.ApiArticleIdsByScreen
import com.lanbedor.shared.error.exception.InternalException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

class FetchArticleIdsByScreenRequest(
    private val block: suspend CoroutineScope.() -> HttpResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<ApiArticleIdsByScreen> {
        val result = scope.block()
        val response: ApiResponse<ApiArticleIdsByScreen> = result.body()
        val innerStatus = result.status.value
        if (innerStatus in 200..299) {
            return response
        }
        // Any other status: log the API error and rethrow it
        val error = response.error
        ApiErrorLogger.logError(error)
        // When errorCode is null the HTTP status stands in, so a 503 response with no code is
        // reported as "503". A null retryable flag counts as retryable.
        throw InternalException(
            error.errorCode ?: innerStatus.toString(),
            "${error.developerMessage}: ${error.developerSummary}",
            error.errorId,
            isRetryable = error.retryable ?: true,
        )
    }
}
