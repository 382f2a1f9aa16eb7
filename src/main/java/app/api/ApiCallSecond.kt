/*
 * Defers a request lambda and decodes its response as an ApiResponse of ApiNowOrLaterPage. It
 * hands that back when the status is 2xx, and otherwise raises an InternalException built from the
 * payload's error object.
 */
package app.api

import api.models.ApiResponse
import api.fentezo.models.ApiNowOrLaterPage
import com.lanbedor.shared.error.exception.InternalException
import errors.ApiErrorHandler
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope

/**
 * No request happens here; the lambda runs only when the returned function is invoked in a
 * CoroutineScope.
 */
internal fun ApiNowOrLaterPageSecond(
    block: suspend CoroutineScope.() -> HttpResponse,
): suspend CoroutineScope.() -> ApiResponse<ApiNowOrLaterPage> = { ApiCallSecond(block = block) }

private suspend fun CoroutineScope.ApiCallSecond(
    block: suspend CoroutineScope.() -> HttpResponse,
): ApiResponse<ApiNowOrLaterPage> {
    val result = this.block()
    // The decode precedes the status check, so non-2xx bodies need the same ApiResponse envelope
    // to reach the error branch.
    val value = result.body<ApiResponse<ApiNowOrLaterPage>>()
    return when (result.status.isSuccess()) {
        true -> value
        false -> {
            val error = value.error
            ApiErrorHandler.requireNonNullOrThrow(error)
            // The errorCode defaults to the numeric status text, so a 500 becomes "500"; loggable
            // defaults to true when retryable is null.
            throw InternalException(
                errorCode = error.errorCode ?: result.status.value.toString(),
                developerMessage = "${error.developerMessage}: ${error.developerSummary}",
                details = error.userMessage,
                loggable = error.retryable ?: true
            )
        }
    }
}
