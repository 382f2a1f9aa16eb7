/*
 * Adds identification headers to every outgoing OkHttp request, reading fresh credentials from the
 * provider on each call.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val credentialsProvider: () -> ApiHeaders?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null provider result aborts the call with an exception; a null id or token still sends
        // its header, empty.
        val credentials = credentialsProvider() ?: throw IllegalArgumentException("Required value was null.")
        val newRequest = chain.request().newBuilder().apply {
            header("CZ-ID", credentials.clientId.orEmpty())
            header("Fotom-Token", credentials.authToken.orEmpty())
            header("CZ-Host", credentials.lanbedorHost)
        }.build()
        return chain.proceed(newRequest)
    }
}
