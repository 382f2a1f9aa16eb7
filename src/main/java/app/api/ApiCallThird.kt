/*
 * Builds a deferred call that decodes an HTTP response as an ApiResponse of ApiProductPage. On a
 * 2xx status the decoded response is returned, and on any other status the embedded error is
 * converted into a thrown InternalException.
 */
package app.api

import api.models.ApiResponse
import api.fentezo.models.ApiProductPage
import com.lanbedor.shared.error.exception.InternalException
import errors.ApiErrorHandler
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope

/**
 * The request inside block only runs once the returned function is called with a CoroutineScope
 * receiver.
 */
internal fun ApiProductPageThird(
    block: suspend CoroutineScope.() -> HttpResponse,
): suspend CoroutineScope.() -> ApiResponse<ApiProductPage> = { ApiCallThird(block = block) }

private suspend fun CoroutineScope.ApiCallThird(
    block: suspend CoroutineScope.() -> HttpResponse,
): ApiResponse<ApiProductPage> {
    val result = this.block()
    // Every response is deserialized before the status is inspected, so error bodies must match
    // the ApiResponse layout too.
    val value = result.body<ApiResponse<ApiProductPage>>()
    return when (result.status.isSuccess()) {
        true -> value
        false -> {
            val error = value.error
            ApiErrorHandler.requireNonNullOrThrow(error)
            // Without an errorCode, the status value is used, so a 401 yields "401"; a null
            // retryable sets loggable to true.
            throw InternalException(
                errorCode = error.errorCode ?: result.status.value.toString(),
                developerMessage = "${error.developerMessage}: ${error.developerSummary}",
                details = error.userMessage,
                loggable = error.retryable ?: true
            )
        }
    }
}
