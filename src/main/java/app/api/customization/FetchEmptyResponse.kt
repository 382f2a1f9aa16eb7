/*
 * Runs the supplied HTTP call in the given scope and returns its Unit-typed envelope when the
 * status is 200 to 299. Any other status is raised as an InternalException.
 */
package app.api.customization

import httpclient.NullErrorMessage
import app.util.requireNonNullOrThrow
import api.models.ApiResponse
import com.lanbedor.shared.error.exception.InternalException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

class FetchEmptyResponse(
  private val call: suspend CoroutineScope.() -> HttpResponse
) {
  suspend operator fun invoke(scope: CoroutineScope): ApiResponse<out Unit> {
    val apiCallResult = this.call.invoke(scope)
    // Even a success with no payload is decoded into the envelope, so the body must parse.
    val responseObject = apiCallResult.body<ApiResponse<Unit>>()
    val statusCode = apiCallResult.status.value
    if (statusCode in 200..299) {
      return responseObject
    } else {
      val apiError = responseObject.error
      // Past this call apiError is treated as non-null, since its fields are read directly below.
      requireNonNullOrThrow(NullErrorMessage, apiError)
      throw InternalException(
          errorCode = apiError.errorCode ?: statusCode.toString(),
          developerMessage = apiError.developerMessage + ": " + apiError.developerSummary,
          details = apiError.userMessage,
          loggable = apiError.retryable ?: true,
      )
    }
  }
}
