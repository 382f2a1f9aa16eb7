package app.api

import api.fentezo.models.ApiContainerPage
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import httpclient.NullErrorMessage
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Container API Call
 * Ktor is used to call the backend.
 * @param request A Ktor request returning the HTTP response.
 * @return The parsed response; an [InternalException] is thrown for non-2xx statuses.
 */
internal suspend inline fun CoroutineScope.ContainerPageApiCall(
    noinline request: suspend CoroutineScope.() -> HttpResponse
): ApiResponse<ApiContainerPage> {
    val apiCall = request()
    // Decoded ahead of the status check because the error details live in this body. A null body
    // fails the non-null cast.
    val response = apiCall.call.bodyNullable(typeInfo<ApiResponse<ApiContainerPage>>()) as ApiResponse<ApiContainerPage>
    val statusValue = apiCall.status.value
    if (statusValue in 200..299) {
        return response
    } else {
        val error = requireNotNull(response.error) { NullErrorMessage }
        // developerMessage joins the two fields with ": ". A null side renders as "null", e.g.
        // "Bad id: null".
        throw InternalException(
            errorCode = error.errorCode ?: statusValue.toString(),
            developerMessage = "${error.developerMessage}: ${error.developerSummary}",
            details = error.userMessage,
            loggable = error.retryable ?: true,
        )
    }

}
