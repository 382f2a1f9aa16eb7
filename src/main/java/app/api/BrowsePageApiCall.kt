package app.api

import api.fentezo.models.ApiBrowsePage
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import httpclient.NullErrorMessage
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * BrowsePage API Call
 *
 * Ktor is used to call the backend.
 *
 * @param request A Ktor request returning the HTTP response.
 * @return The parsed response; an [InternalException] is thrown for non-2xx statuses.
 */
internal suspend inline fun CoroutineScope.BrowsePageApiCall(
    noinline request: suspend CoroutineScope.() -> HttpResponse
): ApiResponse<ApiBrowsePage> {
    val apiCall = request()
    val response = apiCall.call.bodyNullable(typeInfo<ApiResponse<ApiBrowsePage>>()) as ApiResponse<ApiBrowsePage>
    val statusValue = apiCall.status.value
    // Inclusive range, so 204 also counts as success and returns the parsed envelope.
    if (statusValue in 200..299) {
        return response
    } else {
        val error = requireNotNull(response.error) { NullErrorMessage }
        // Missing fields fall back: errorCode to the status (404 gives "404"), retryable to true.
        // A null message or summary prints as "null".
        throw InternalException(
            errorCode = error.errorCode ?: statusValue.toString(),
            developerMessage = "${error.developerMessage}: ${error.developerSummary}",
            details = error.userMessage,
            loggable = error.retryable ?: true,
        )
    }
}
