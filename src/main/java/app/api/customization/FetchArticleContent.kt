/*
 * Runs the supplied HTTP call in the given scope and returns its ApiCustoArticle envelope when the
 * status is 200 to 299. Any other status is raised as an InternalException built from the
 * envelope's error part.
 */
package app.api.customization

import httpclient.NullErrorMessage
import app.util.requireNonNullOrThrow
import api.models.ApiResponse
import com.lanbedor.shared.api.customization.models.article.ApiCustoArticle
import com.lanbedor.shared.error.exception.InternalException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

class FetchArticleContent(
  private val call: suspend CoroutineScope.() -> HttpResponse
) {
  suspend operator fun invoke(scope: CoroutineScope): ApiResponse<out ApiCustoArticle> {
    val apiCallResult = this.call.invoke(scope)
    // The body is parsed before the status is checked, so error responses must also decode as this
    // envelope.
    val responseObject = apiCallResult.body<ApiResponse<ApiCustoArticle>>()
    val statusCode = apiCallResult.status.value
    if (statusCode in 200..299) {
      return responseObject
    } else {
      val apiError = responseObject.error
      requireNonNullOrThrow(NullErrorMessage, apiError)
      // The error code falls back to the status as text: a 404 with no errorCode gives "404". A
      // missing retryable flag makes the exception loggable.
      throw InternalException(
          errorCode = apiError.errorCode ?: statusCode.toString(),
          developerMessage = apiError.developerMessage + ": " + apiError.developerSummary,
          details = apiError.userMessage,
          loggable = apiError.retryable ?: true,
      )
    }
  }
}
