package app.api

import api.fentezo.models.ApiBrowsePage
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import httpclient.NullErrorMessage
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * BrowsePage RETRY API Call
 *
 * Ktor is used to call the backend.
 *
 * @param request A Ktor request returning the HTTP response.
 * @return The parsed response; an [InternalException] is thrown for non-2xx statuses.
 */
internal suspend inline fun CoroutineScope.BrowsePageRetryApiCall(
    noinline request: suspend CoroutineScope.() -> HttpResponse
): ApiResponse<ApiBrowsePage> {
    val apiCall = request()
    // The body is decoded for every status, so a non-2xx reply is read through the same
    // ApiResponse type.
    val response = apiCall.call.bodyNullable(typeInfo<ApiResponse<ApiBrowsePage>>()) as ApiResponse<ApiBrowsePage>
    val statusValue = apiCall.status.value
    if (statusValue in 200..299) {
        return response
    } else {
        // requireNotNull throws IllegalArgumentException carrying NullErrorMessage when the error
        // object is absent.
        val error = requireNotNull(response.error) { NullErrorMessage }
        // An absent retryable flag defaults loggable to true.
        throw InternalException(
            errorCode = error.errorCode ?: statusValue.toString(),
            developerMessage = "${error.developerMessage}: ${error.developerSummary}",
            details = error.userMessage,
            loggable = error.retryable ?: true,
        )
    }
}
