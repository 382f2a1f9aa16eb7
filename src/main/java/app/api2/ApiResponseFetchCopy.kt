/*
 * Executes the given request in the coroutine scope and returns its ApiSettings-typed ApiResponse
 * when the status is 2xx; otherwise it raises an InternalException from the error payload.
 */
package app.api2

import app.serialization.ApiSettings
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import app.util.requireNonNullOrThrow
import httpclient.NullErrorMessage
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.apiResponseFetchCopy(block: suspend CoroutineScope.() -> HttpResponse): ApiResponse<*> {
    val response = block()
    val responseWrapper =
        response.body<ApiResponse<ApiSettings>>()
    val statusCode = response.status.value
    if (statusCode !in 200..299) {
        val error = responseWrapper.error
        requireNonNullOrThrow(NullErrorMessage, error)
        // The developer text joins summary and message with ": "; without an errorCode, a 503
        // status yields code "503".
        throw InternalException(
            error.errorCode ?: statusCode.toString(),
            "${error.developerSummary}: ${error.developerMessage}",
            error.userMessage,
            loggable = error.retryable ?: true
        )
    }
    return responseWrapper
}
