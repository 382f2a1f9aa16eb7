/*
 * Wraps a request lambda so that its HTTP response is decoded as an ApiResponse of ApiBrowsePage.
 * A 2xx status returns the decoded body, and any other status becomes a thrown InternalException.
 */
package app.api

import api.models.ApiResponse
import api.fentezo.models.ApiBrowsePage
import com.lanbedor.shared.error.exception.InternalException
import errors.ApiErrorHandler
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope

/**
 * Runs nothing itself: the request executes only when the returned function is invoked inside a
 * CoroutineScope.
 */
internal fun ApiBrowsePageFirst(
    block: suspend CoroutineScope.() -> HttpResponse,
): suspend CoroutineScope.() -> ApiResponse<ApiBrowsePage> = { ApiCallFirst(block = block) }

private suspend fun CoroutineScope.ApiCallFirst(
    block: suspend CoroutineScope.() -> HttpResponse,
): ApiResponse<ApiBrowsePage> {
    val result = this.block()
    // The body is decoded before the status check, so error responses must also carry the
    // ApiResponse envelope.
    val value = result.body<ApiResponse<ApiBrowsePage>>()
    return when (result.status.isSuccess()) {
        true -> value
        false -> {
            val error = value.error
            ApiErrorHandler.requireNonNullOrThrow(error)
            // A missing errorCode falls back to the HTTP status, so a 404 gives "404"; a missing
            // retryable makes loggable true.
            throw InternalException(
                errorCode = error.errorCode ?: result.status.value.toString(),
                developerMessage = "${error.developerMessage}: ${error.developerSummary}",
                details = error.userMessage,
                loggable = error.retryable ?: true
            )
        }
    }
}
