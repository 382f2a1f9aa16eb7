/*
 * Turns a request lambda into a suspend function yielding an ApiResponse of ApiServicePage. The
 * body is returned on a 2xx status, and on any other status its error fields are rethrown as an
 * InternalException.
 */
package app.api

import api.models.ApiResponse
import api.fentezo.models.ApiServicePage
import com.lanbedor.shared.error.exception.InternalException
import errors.ApiErrorHandler
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope

/**
 * The returned function performs the request each time it is called within a CoroutineScope.
 */
internal fun ApiServicePageFourth(
    block: suspend CoroutineScope.() -> HttpResponse,
): suspend CoroutineScope.() -> ApiResponse<ApiServicePage> = { ApiCallFourth(block = block) }

private suspend fun CoroutineScope.ApiCallFourth(
    block: suspend CoroutineScope.() -> HttpResponse,
): ApiResponse<ApiServicePage> {
    val result = this.block()
    // Decoding happens for every status, so a failing response must still deserialize into the
    // ApiResponse shape.
    val value = result.body<ApiResponse<ApiServicePage>>()
    return when (result.status.isSuccess()) {
        true -> value
        false -> {
            val error = value.error
            ApiErrorHandler.requireNonNullOrThrow(error)
            // The HTTP status code stands in when errorCode is absent, for example a 503 gives
            // "503"; an absent retryable yields loggable true.
            throw InternalException(
                errorCode = error.errorCode ?: result.status.value.toString(),
                developerMessage = "${error.developerMessage}: ${error.developerSummary}",
                details = error.userMessage,
                loggable = error.retryable ?: true
            )
        }
    }
}
