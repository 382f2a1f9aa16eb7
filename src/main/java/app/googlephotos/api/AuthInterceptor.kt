/*
 * OkHttp interceptor that fetches a token from a suspend provider before each call and adds it as
 * a bearer Authorization header, along with a JSON content type.
 */
package app.googlephotos.api

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val tokenProvider: suspend () -> String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //Can't use coroutines here so runBlocking is our best bet...
        val accessToken = runBlocking {
            return@runBlocking tokenProvider.invoke()
        }

        // header replaces any existing value of the same name.
        val builder = request.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .header("Content-type", "application/json")
        return chain.proceed(builder.build())
    }
}
