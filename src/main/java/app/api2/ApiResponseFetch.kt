/*
 * Runs a caller-supplied request, decodes its body as an ApiResponse of ApiSettings, and returns
 * it on a 2xx status; any other status becomes an InternalException built from the wrapped error.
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

suspend fun CoroutineScope.apiResponseFetch(block: suspend CoroutineScope.() -> HttpResponse): ApiResponse<*> {
    val response = block()
    // The body is decoded before the status check so the error payload is readable on failure.
    val responseWrapper = response.body<ApiResponse<ApiSettings>>()
    val statusCode = response.status.value
    if (statusCode !in 200..299) {
        val error = responseWrapper.error
        requireNonNullOrThrow(NullErrorMessage, error)
        // A missing errorCode falls back to the status text, so 404 gives "404"; loggable is true
        // unless retryable is explicitly false.
        throw InternalException(
            error.errorCode ?: statusCode.toString(),
            "${error.developerSummary}: ${error.developerMessage}",
            error.userMessage,
            loggable = error.retryable ?: true
        )
    }
    return responseWrapper
}
