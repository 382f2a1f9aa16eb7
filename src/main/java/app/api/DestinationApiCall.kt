package app.api

import api.fentezo.models.ApiDestination
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import httpclient.NullErrorMessage
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Destination API Call
 *
 * Ktor is used to call the backend.
 *
 * @param request A Ktor request returning the HTTP response.
 * @return The parsed response; an [InternalException] is thrown for non-2xx statuses.
 */
internal suspend inline fun CoroutineScope.DestinationApiCall(
    noinline request: suspend CoroutineScope.() -> HttpResponse
): ApiResponse<ApiDestination> {
    val apiCall = request()
    val response = apiCall.call.bodyNullable(typeInfo<ApiResponse<ApiDestination>>()) as ApiResponse<ApiDestination>
    val statusValue = apiCall.status.value
    // 200..299 is inclusive at both ends, and any other code takes the error path.
    if (statusValue in 200..299) {
        return response
    } else {
        // Every non-2xx reply needs an error object. Without one this throws
        // IllegalArgumentException with NullErrorMessage.
        val error = requireNotNull(response.error) { NullErrorMessage }
        // Falls back to the status code when errorCode is absent.
        throw InternalException(
            errorCode = error.errorCode ?: statusValue.toString(),
            developerMessage = "${error.developerMessage}: ${error.developerSummary}",
            details = error.userMessage,
            loggable = error.retryable ?: true,
        )
    }
}
