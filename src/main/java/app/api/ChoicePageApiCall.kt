/*
 * Runs the given Ktor request and decodes its body as a choice page response, returning it for 2xx
 * statuses and raising the body's error as an InternalException otherwise.
 */
package app.api

import api.fentezo.models.ApiChoicePage
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import httpclient.NullErrorMessage
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Calls the backend, parses the choice page response and throws an [InternalException] for non-2xx statuses.
 */
internal suspend inline fun CoroutineScope.ChoicePageApiCall(
    noinline request: suspend CoroutineScope.() -> HttpResponse
): ApiResponse<ApiChoicePage> {
    val apiCall = request()
    // The body is decoded before the status is checked, so error responses must also parse into
    // this envelope.
    val response = apiCall.call.bodyNullable(typeInfo<ApiResponse<ApiChoicePage>>()) as ApiResponse<ApiChoicePage>
    return if (apiCall.status.value in 200..299) {
        response
    } else {
        // A non-2xx response with no error object fails here with an IllegalArgumentException
        // instead.
        val error = requireNotNull(response.error) { NullErrorMessage }
        // A missing errorCode falls back to the status, so a 404 becomes "404"; a missing
        // retryable flag makes loggable true.
        throw InternalException(
            errorCode = error.errorCode ?: apiCall.status.value.toString(),
            developerMessage = "${error.developerMessage}: ${error.developerSummary}",
            details = error.userMessage,
            loggable = error.retryable ?: true,
        )
    }
}
