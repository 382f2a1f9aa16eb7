package app.api3

import app.session.ApiStateManager
import app.strings.StringIds
import app.util3.CropUtils
import app.util.requireNonNullOrThrow
import com.lanbedor.shared.error.exception.ApiContractException
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.shared.error.exception.InternalHttpException
import com.lanbedor.shared.error.exception.ServerReturnedNullException
import errors.ErrorHandler
import errors.ErrorLogAction
import lifecycle.JsonUtils
import logging.Logger2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared helpers used by the API layer: running calls on the IO dispatcher,
 * unwrapping the standard response envelope, and converting low-level HTTP
 * failures into the app's typed exception hierarchy.
 */
object ApiHelpers {

    private val TAG = "ApiHelpers"

    /** Runs [block] and reports failures, returning `null` instead of throwing. */
    suspend fun safeRequest(context: CoroutineDispatcher, block: suspend CoroutineScope.() -> Any?): Any? {
        // Every Exception except a cancellation is reported and turned into null, including a null
        // envelope or null payload.
        return try {
            requestPayload(context, block, ApiServiceProvider.payloadNullMessage)
        } catch (error: kotlinx.coroutines.CancellationException) {
            throw error
        } catch (error: Exception) {
            val errorData = ErrorHandler.toErrorData(error, null)
            ErrorHandler.reportError(errorData, ErrorLogAction.ERROR_LOG_ACTION)
            null
        }
    }

    /**
     * Runs [block] on the IO dispatcher and unwraps its envelope to the payload, trying up to three
     * times while it fails; the last failure is thrown. A cancellation is never retried.
     */
    suspend fun <T> safeRequestMultiAttempts(block: suspend CoroutineScope.() -> com.lanbedor.api.v2.model.Response<T>): T {
        var attempt = 1
        while (true) {
            try {
                @Suppress("UNCHECKED_CAST")
                return requestDefaultPayload(block) as T
            } catch (error: Exception) {
                if (error is kotlinx.coroutines.CancellationException || attempt >= 3) throw error
                attempt++
            }
        }
    }

    /** Adds a basic logging interceptor to [builder] and builds the client. */
    @JvmStatic
    fun buildLoggingClient(builder: OkHttpClient.Builder): OkHttpClient {
        val logger = HttpLoggingInterceptor { message -> Logger2.debug(TAG, message) }
        // BASIC logs request and response lines only, without headers or bodies.
        logger.level = HttpLoggingInterceptor.Level.BASIC
        // Added last, so it logs the request after all earlier interceptors have changed it.
        builder.addInterceptor(logger)
        return builder.build()
    }

    /**
     * Executes a Retrofit call on the IO dispatcher and translates any
     * [HttpException] into an [InternalHttpException] carrying the error body
     * in its details and, where applicable, a localized user-facing message.
     */
    suspend fun <T> callAndMapHttpErrors(block: suspend CoroutineScope.() -> T?): T? {
        return try {
            withContext(Dispatchers.IO, block)
        } catch (error: HttpException) {
            val response = error.response()
            val exception = if (response != null) {
                val url = response.raw().request.url.toString()
                val httpCode = response.code()
                // A URL without this suffix always maps to NET-2, whatever its status. For
                // example, a 401 from another host gives NET-2.
                val prodHost = url.contains(".printshop.example")

                val errorCode = when {
                    !prodHost -> "NET-2"
                    httpCode == 401 -> "NET-10"
                    httpCode == 502 -> "NET-20"
                    else -> "NET-2"
                }

                // use closes the one-shot body after reading it once.
                val errorBodyText = response.errorBody()?.use { it.string() }

                // Only NET-10 and NET-20 carry a user-facing message; every other code gets null.
                val userMessage = when (errorCode) {
                    "NET-10" -> {
                        val res = CropUtils.resources
                        res.getString(StringIds.error_msg_login_failed)
                    }
                    "NET-20" -> {
                        val res = CropUtils.resources
                        res.getString(StringIds.error_msg_server_under_maintenance)
                    }
                    else -> null
                }

                // A null body prints as "null". Example: "Http error 502", "request: <url>",
                // "response:", then the body, each on its own line.
                val details = """Http error $httpCode
                   |request: $url
                   |response:
                   |$errorBodyText""".trimMargin()

                InternalHttpException(errorCode, details, userMessage, error, true)
            } else {
                InternalHttpException("NET-2", "No response found in HttpException.", null, error, true)
            }
            throw exception
        }
    }

    /** Runs [block] on [context] and requires a non-null payload. */
    suspend fun requestPayload(
        context: CoroutineDispatcher,
        block: suspend CoroutineScope.() -> Any?,
        nullMessage: () -> Any?,
    ): Any {
        val result = requestResponse(context, block, nullMessage)
            ?: throw ServerReturnedNullException("Null `payload` - ${nullMessage.invoke()}")
        return result
    }

    /** Like [requestPayload] but uses the default payload-null message on the IO dispatcher. */
    suspend fun requestDefaultPayload(block: suspend CoroutineScope.() -> Any?): Any {
        return requestPayload(Dispatchers.IO, block, ApiServiceProvider.payloadNullMessage)
    }

    /**
     * Runs [block] on [context], unwraps the `Response` envelope, stores its
     * session and logs any developer warning, and returns its payload.
     */
    suspend fun requestResponse(
        context: CoroutineDispatcher,
        block: suspend CoroutineScope.() -> Any?,
        nullMessage: () -> Any?,
    ): Any? {
        val response = try {
            // block must return the envelope or null; any other type throws ClassCastException.
            // Only HttpException is mapped, and other errors propagate unchanged.
            withContext(context, block) as com.lanbedor.api.v2.model.Response<*>?
        } catch (error: HttpException) {
            throw mapHttpException(error)
        }
            ?: throw ServerReturnedNullException("Null response - ${nullMessage.invoke()}")

        // The session is stored before the payload is checked, so it is kept even when the payload
        // is null.
        response.session?.let { ApiStateManager.storeSession(it) }

        response.developerWarning?.let { warning ->
            Logger2.warn(
                TAG,
                """Deprecated API request
                        | ${warning.deprecated_version}
                        | Deprecated at ${warning.depreciated_at}
                        | Drop at ${warning.drop_at}""".trimMargin(),
                null as Throwable?,
            )
        }

        return response.payload
    }

    /**
     * Maps a low-level [HttpException] into the typed exception hierarchy by
     * reading the error body and the response envelope. Throws an
     * [ApiContractException] when the body cannot be parsed as the envelope.
     */
    private fun mapHttpException(error: HttpException): Throwable {
        val response = error.response()
        requireNonNullOrThrow(ApiServiceProvider.noResponseMessage, response)
        val url = response.raw().request.url.toString()
        val httpCode = response.code()

        val bodyText = response.errorBody()?.use { it.string() }
        requireNonNullOrThrow({ "[HTTP $httpCode] No error body for $url" }, bodyText)

        // A body that is not the envelope becomes an ApiContractException that holds the HTTP code
        // and the raw body.
        val parsed: com.lanbedor.api.v2.model.Response<*> = try {
            JsonUtils.fromJson(com.lanbedor.api.v2.model.Response::class.java, bodyText)!!
        } catch (parseError: Exception) {
            throw ApiContractException(error, "[HTTP $httpCode] errorBody: $bodyText")
        }

        val apiError = parsed.error
        requireNonNullOrThrow(ApiServiceProvider.errorNullMessage, apiError)

        // Example: with no errorCode and HTTP 409, the code is "409". A missing isRetryable counts
        // as retryable.
        val code = apiError.errorCode ?: httpCode.toString()
        // Null developer fields are printed as "null".
        val developerText = "${apiError.developerMessage}: ${apiError.developerSummary}"
        val internalException = InternalException(code, developerText, apiError.userMessage, error, apiError.isRetryable ?: true)

        // The code is checked together with the kind-0 logout action before the exception is
        // returned, so checkErrorCode can end the session.
        StringUtils.checkErrorCode(internalException.errorCode, SessionLogoutAction(AuthManager, 0))
        return internalException
    }

    /** Runs [block] and requires a non-null value, mapping HTTP failures. */
    suspend fun <T : Any> requestNonNull(block: suspend CoroutineScope.() -> T?): T {
        // No envelope unwrapping here; any non-null value is returned as is.
        return callAndMapHttpErrors(block)
            ?: throw ServerReturnedNullException("Server returned null instead of the expected value.", 0)
    }
}
