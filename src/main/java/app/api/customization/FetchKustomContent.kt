/*
 * Runs the supplied HTTP call in the given scope and decodes the body as an ApiKustomContent
 * envelope. Within 200 to 299 the envelope is returned. Otherwise its error part becomes an
 * InternalException, with the status text as the fallback code.
 */
package app.api.customization

import httpclient.NullErrorMessage
import app.util.requireNonNullOrThrow
import api.models.ApiResponse
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.error.exception.InternalException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

class FetchKustomContent(
  private val call: suspend CoroutineScope.() -> HttpResponse
) {
  suspend operator fun invoke(scope: CoroutineScope): ApiResponse<out ApiKustomContent> {
    val apiCallResult = this.call.invoke(scope)
    val responseObject = apiCallResult.body<ApiResponse<ApiKustomContent>>()
    val statusCode = apiCallResult.status.value
    // Both ends are inclusive, so 204 returns the envelope while 300 throws.
    if (statusCode in 200..299) {
      return responseObject
    } else {
      val apiError = responseObject.error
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
