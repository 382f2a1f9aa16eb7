package httpclient

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging

abstract class ApiClient {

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
    }

}
