package app.api

import api.fentezo.models.ApiAlert
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import httpclient.NullErrorMessage
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * ItemList API Call
 *
 * Ktor is used to call the backend.
 * @param request A Ktor request returning the HTTP response.
 *
 * @return The parsed response; an [InternalException] is thrown for non-2xx statuses.
 */
internal suspend inline fun CoroutineScope.ItemListApiCall(
    noinline request: suspend CoroutineScope.() -> HttpResponse
): ApiResponse<List<ApiAlert>> {
    val apiCall = request()
    // Parsed before the status check, since error replies carry their details in the same
    // envelope. A null body fails this non-null cast, even on 2xx.
    val response = apiCall.call.bodyNullable(typeInfo<ApiResponse<List<ApiAlert>>>()) as ApiResponse<List<ApiAlert>>
    val statusValue = apiCall.status.value
    if (statusValue in 200..299) {
        return response
    } else {
        // A non-2xx reply without an error object fails here instead.
        val error = requireNotNull(response.error) { NullErrorMessage }
        throw InternalException(
            errorCode = error.errorCode ?: statusValue.toString(),
            developerMessage = "${error.developerMessage}: ${error.developerSummary}",
            details = error.userMessage,
            loggable = error.retryable ?: true,
        )
    }
}
