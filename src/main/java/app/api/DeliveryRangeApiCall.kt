package app.api

import api.fentezo.models.ApiDeliveryRange
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import httpclient.NullErrorMessage
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * DeliveryRange API Call - helper extension for calling the delivery range API
 *
 * This function wraps the endpoint invocation, parses the JSON into
 * [ApiResponse]<[ApiDeliveryRange]>, and throws an [InternalException]
 * for unsuccessful responses.
 */
internal suspend inline fun CoroutineScope.DeliveryRangeApiCall(
    noinline request: suspend CoroutineScope.() -> HttpResponse
): ApiResponse<ApiDeliveryRange> {
    val apiCall = request()
    // Decoded before the status check so error replies can supply their details. A null body makes
    // this non-null cast throw.
    val response = apiCall.call.bodyNullable(typeInfo<ApiResponse<ApiDeliveryRange>>()) as ApiResponse<ApiDeliveryRange>

    return if (apiCall.status.value in 200..299) {
        response
    } else {
        val error = requireNotNull(response.error) { NullErrorMessage }
        // Defaults: errorCode becomes the status text (e.g. 422 gives "422"), and a missing
        // retryable makes loggable true.
        throw InternalException(
            errorCode = error.errorCode ?: apiCall.status.value.toString(),
            developerMessage = "${error.developerMessage}: ${error.developerSummary}",
            details = error.userMessage,
            loggable = error.retryable ?: true,
        )
    }
}
