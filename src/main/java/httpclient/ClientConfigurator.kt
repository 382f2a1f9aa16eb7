/*
 * Defines the plugin setups the shared Ktor client installs: retries, JSON content negotiation and
 * logging that hides the authorization header.
 */
package httpclient

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import logs.HttpLogger

/** Matches the header whose value is hidden in logs. */
val AUTH_HEADER_FILTER: (String) -> Boolean = { header -> header == HttpHeaders.Authorization }

/**
 * Retries a 5xx answer at most twice with exponentially growing waits, so one call makes at most
 * three attempts.
 */
val RETRY_INSTALLER: HttpRequestRetryConfig.() -> Unit = {
    retryOnServerErrors(maxRetries = 2)
    exponentialDelay()
}

/**
 * Extra keys are skipped, lenient input is accepted and nulls are left out when encoding, so
 * envelopes with unexpected fields still decode.
 */
@OptIn(ExperimentalSerializationApi::class)
val JSON_CONFIG: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    useAlternativeNames = false
    isLenient = true
    explicitNulls = false
}

val CONTENT_TYPE_INSTALLER: ContentNegotiationConfig.() -> Unit = {
    json(Json(builderAction = JSON_CONFIG))
}

val LOGGING_INSTALLER: LoggingConfig.() -> Unit = {
    level = LogLevel.INFO
    sanitizeHeader(predicate = AUTH_HEADER_FILTER)
    logger = HttpLogger()
}
