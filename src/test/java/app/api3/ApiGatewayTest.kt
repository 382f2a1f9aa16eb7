/*
 * Builds ApiGateway from Retrofit services that share one OkHttp client. The client answers each
 * call locally with a canned JSON body and records the request. The four sources that go unused
 * are proxies that fail on any call. A test sets the body, calls the gateway, then checks the
 * parsed model and the path that was sent.
 */
package app.api3

import api2.AuthApi
import api2.CountryApi
import api2.ShopApi
import api2.TrackingApi
import api3.CartApi
import api3.PublicApiV3
import app.api.MiscApi
import app.api.customization.ApiCallback
import app.api2.ExtraApi
import app.article.api.ApiSource
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/** The gateway's Retrofit calls go out on their paths and come back as the app's models. */
class ApiGatewayTest {

    /**
     * Requests in the order they were made; single() in the test also proves exactly one call went
     * out.
     */
    private val sent = mutableListOf<Request>()
    /**
     * Body of every response; a test must set it before calling the gateway.
     */
    private var answer = ""

    // Answers every call with [answer] and keeps the request; no network is used.
    private val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
        sent += chain.request()
        // chain.proceed is never called, so nothing leaves the process; the 200 status lets
        // Retrofit convert the body with Gson.
        okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }).build()

    /**
     * Every base URL ends with a slash, which Retrofit requires; each method's relative path is
     * joined onto it.
     */
    private fun <T> service(base: String, type: Class<T>): T = Retrofit.Builder().baseUrl(base)
        .addConverterFactory(GsonConverterFactory.create()).client(client).build().create(type)

    // The Ktor sources are not used by these calls.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("unexpected call ${m.name}")
    } as T

    /**
     * Arguments are positional, so their order must follow the ApiGateway constructor; each
     * service gets its own base path.
     */
    private val gateway = ApiGateway(
        service("https://shop.test/api/v2/fr/", AuthApi::class.java),
        service("https://shop.test/api/v2/public/fr/fra/eur/", CountryApi::class.java),
        service("https://shop.test/api/v2/identified/fr/", ShopApi::class.java),
        service("https://shop.test/tracking_api/", TrackingApi::class.java),
        service("https://shop.test/api/public/", PublicApiV3::class.java),
        service("https://shop.test/api/identified/", CartApi::class.java),
        unused<ExtraApi>(), unused<ApiCallback>(), unused<MiscApi>(), unused<ApiSource>(),
    )

    @Test
    fun countriesAreTheShippableOnes() = runBlocking {
        answer = """{"response":[{"name":"France","tag":"FRA","tag_alpha2":"FR"}]}"""
        // The JSON key tag_alpha2 has to reach the model's tagAlpha2 field.
        assertEquals("FR", gateway.fetchCountries().payload!!.single().tagAlpha2)
        // The path is the CountryApi base path plus the method's relative path.
        assertEquals("/api/v2/public/fr/fra/eur/countries/shippable", sent.single().url.encodedPath)
    }
}
