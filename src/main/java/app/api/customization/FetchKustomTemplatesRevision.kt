/*
 * Runs the supplied HTTP call in the given scope and decodes the body as an
 * ApiKustomTemplatesRevision envelope. A status of 200 to 299 returns it. Any other status turns
 * the envelope's error part into an InternalException.
 */
package app.api.customization

import httpclient.NullErrorMessage
import app.util.requireNonNullOrThrow
import api.models.ApiResponse
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.lanbedor.shared.error.exception.InternalException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

class FetchKustomTemplatesRevision(
  private val call: suspend CoroutineScope.() -> HttpResponse
) {
  suspend operator fun invoke(scope: CoroutineScope): ApiResponse<out ApiKustomTemplatesRevision> {
    val apiCallResult = this.call.invoke(scope)
    val responseObject = apiCallResult.body<ApiResponse<ApiKustomTemplatesRevision>>()
    val statusCode = apiCallResult.status.value
    if (statusCode in 200..299) {
      return responseObject
    } else {
      val apiError = responseObject.error
      requireNonNullOrThrow(NullErrorMessage, apiError)
      // developerMessage and developerSummary are joined with ": ", so "bad id" and "not found"
      // become "bad id: not found". userMessage becomes the details.
      throw InternalException(
          errorCode = apiError.errorCode ?: statusCode.toString(),
          developerMessage = apiError.developerMessage + ": " + apiError.developerSummary,
          details = apiError.userMessage,
          loggable = apiError.retryable ?: true,
      )
    }
  }
}
