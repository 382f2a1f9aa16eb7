package httpclient

import api.models.ApiDeveloperWarning
import api.models.ApiResponse
import api.models.ApiSession2
import app.api3.AuthManager
import app.resources9.AppPreferences
import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import com.lanbedor.shared.error.exception.InternalException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import java.util.Locale

/**
 * The Ktor side of the back end: the API sources (IdentifiedRemoteSource, the customization and
 * public page sources) build their URLs and requests here and send them with the shared [client].
 * [tokenProvider] gives the session's token, sent as a bearer token; the other three receive what
 * each answer's envelope carries: the session ([onMeta]), a developer warning ([onInfo]), and an
 * error code that ends the session ([onFailure]).
 */
open class ApiClient(
    val tokenProvider: () -> Any?,
    val onMeta: (ApiSession2) -> Unit,
    val onFailure: () -> Unit,
    val onInfo: (ApiDeveloperWarning) -> Unit,
) {

    /** What a call sends besides its base URL: [path] appends the route's segments. */
    class Request(
        val body: Any?,
        val queryParams: Map<String, Any?>,
        val headers: Map<String, String>?,
        val path: (URLBuilder) -> URLBuilder,
    )

    /**
     * Fills the placeholders of [path]: the API version, the host of the chosen environment and
     * the language, country and currency of the stored settings (built from the device when none
     * are stored), lowercased.
     */
    fun buildUrl(path: String, apiVersion: String): String {
        val settings = ApiStateManager.settings ?: buildSettingsState()
        return path.replace("_apiVersion_", apiVersion)
            .replace("_host_", AppPreferences.environment.host.lowercase(Locale.ROOT))
            .replace("_lang_", settings.lang.lowercase(Locale.ROOT))
            .replace("_country_", settings.country.lowercase(Locale.ROOT))
            .replace("_currency_", settings.currency.lowercase(Locale.ROOT))
    }

    fun buildRequest(
        body: Any? = null,
        queryParams: Map<String, Any?> = emptyMap(),
        headers: Map<String, String>? = null,
        configure: (URLBuilder) -> URLBuilder,
    ): Request = Request(body, queryParams, headers, configure)

    suspend inline fun <reified T> get(url: String, request: Request): ApiResponse<T> = send(HttpMethod.Get, url, request)

    suspend inline fun <reified T> post(url: String, request: Request): ApiResponse<T> = send(HttpMethod.Post, url, request)

    suspend inline fun <reified T> put(url: String, request: Request): ApiResponse<T> = send(HttpMethod.Put, url, request)

    suspend inline fun <reified T> delete(url: String, request: Request): ApiResponse<T> = send(HttpMethod.Delete, url, request)

    /**
     * Sends the request and decodes the envelope. A status outside 2xx throws the envelope's error
     * as an InternalException (the status stands for a missing error code).
     */
    suspend inline fun <reified T> send(method: HttpMethod, url: String, request: Request): ApiResponse<T> {
        val response = execute(method, url, request)
        val envelope = response.body<ApiResponse<T>>()
        if (!response.status.isSuccess()) {
            val error = requireNotNull(envelope.error) { NullErrorMessage() }
            throw InternalException(
                errorCode = error.errorCode ?: response.status.value.toString(),
                developerMessage = "${error.developerMessage}: ${error.developerSummary}",
                details = error.userMessage,
                loggable = error.retryable ?: true,
            )
        }
        return envelope
    }

    suspend fun execute(method: HttpMethod, url: String, request: Request): HttpResponse {
        // An identified call needs a session: a guest's when nobody signed in, registered first as
        // the identified OkHttp clients' MutexInterceptor does; the token provider then gives it.
        if ("/identified/" in url) AuthManager.registerAsGuest()
        return client.request {
            this.method = method
            this.url.takeFrom(url)
            request.path(this.url)
            request.queryParams.forEach { (name, value) -> parameter(name, value) }
            request.headers?.forEach { (name, value) -> header(name, value) }
            tokenProvider()?.let { bearerAuth(it.toString()) }
            if (request.body != null) {
                contentType(ContentType.Application.Json)
                setBody(request.body)
            }
        }
    }

    companion object {
        /**
         * One client shared by every subclass, created on first companion access with the
         * configurators above.
         */
        val client: HttpClient = HttpClient(Android) {
            install(HttpRequestRetry, RETRY_INSTALLER)
            install(ContentNegotiation, CONTENT_TYPE_INSTALLER)
            install(Logging, LOGGING_INSTALLER)
        }

        @JvmStatic
        fun buildUrl(client: ApiClient, path: String, apiVersion: String): String = client.buildUrl(path, apiVersion)
    }

}
