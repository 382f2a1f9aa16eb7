/*
 * Each instance holds an Int kind, and invoking it returns a fixed message string, a new Gson
 * converter factory, a newly wired ApiGateway or the current session token, depending on that
 * kind. The companion keeps one instance per kind, and ApiHelpers and SessionRepository call these
 * as plain lambdas. Nothing is cached here, so every call of kind 5 builds new OkHttp clients and
 * Retrofit services. SessionRepository calls serviceFactory only through its lazy apiService.
 */
package app.api3

import api2.AuthApi
import api2.CountryApi
import api2.ShopApi
import api2.TrackingApi
import api3.CartApi
import api3.PublicApiV3
import app.api2.IdentifiedRemoteSource
import app.bridge2.MultiAdapter
import app.holder.TaggedHolder
import app.session.ApiStateManager
import httpclient.ApiClient
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Deferred builders and small message lookups used by the API helpers.
 * [kind] selects which value is produced when the lambda runs.
 */
class ApiServiceProvider(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 is payloadNullMessage. ApiHelpers uses it as a suffix, so a null payload is
            // reported as "Null `payload` - Server returned null instead of the expected
            // `response`."
            0 -> "Server returned null instead of the expected `response`."
            // Kind 1 returns the same text as kind 0, so the two messages cannot be told apart.
            1 -> "Server returned null instead of the expected `response`."
            2 -> "response.error was null"
            // Kind 3 is the message passed to requireNonNullOrThrow when an HttpException carries
            // no response.
            3 -> "No response found in HttpException."
            4 -> GsonConverterFactory.create()
            5 -> {
                // The NetworkClient's service provides all four interceptors below and the
                // prebuilt clients used by shopApi and trackingApi.
                val network = NetworkClient(AuthManager::registerAsGuest)
                val service = network.service
                val saveSession = ApiStateManager::saveSession
                // Kind 1 logs out the live session, if there is one, on that session's own scope.
                val logout = SessionLogoutAction(AuthManager, 1)
                val handleWarning = SessionRepository::handleApiWarning
                // This one callbacks object is shared by the four non-Retrofit sources passed to
                // ApiGateway.
                val callbacks = ApiClient(SessionRepository.tokenStore, saveSession, logout, handleWarning)

                // The read timeout applies only to the four builders assembled here. shopApi and
                // trackingApi take their clients from service.buildClient() instead.
                val readTimeout = HttpClientFactory.API_TIMEOUT_SECONDS
                val timeoutUnit = TimeUnit.SECONDS

                val authInterceptor = service.authInterceptor
                val localeInterceptor = service.localeInterceptor
                val headerRetryInterceptor = service.retryInterceptor
                val queryParamInterceptor = service.countryInterceptor

                // OkHttp runs application interceptors in the order they are added. Here the
                // locale interceptor runs before the retry interceptor, and this client has no
                // auth interceptor.
                val authApi = RetrofitFactory.createService(
                    "https://_host_/api/v2/_lang_/",
                    AuthApi::class.java,
                    ApiHelpers.buildLoggingClient(
                        OkHttpClient.Builder()
                            .readTimeout(readTimeout, timeoutUnit)
                            .addInterceptor(localeInterceptor)
                            .addInterceptor(headerRetryInterceptor),
                    ),
                )
                // The country API only gets the retry interceptor, with no locale, auth or
                // query-parameter handling.
                val countryApi = RetrofitFactory.createService(
                    "https://_host_/api/v2/public/_lang_/_country_/_currency_/",
                    CountryApi::class.java,
                    ApiHelpers.buildLoggingClient(
                        OkHttpClient.Builder()
                            .readTimeout(readTimeout, timeoutUnit)
                            .addInterceptor(headerRetryInterceptor),
                    ),
                )
                val shopApi = RetrofitFactory.createService(
                    "https://_host_/api/v2/identified/_lang_/",
                    ShopApi::class.java,
                    service.buildClient(),
                )
                val trackingApi = RetrofitFactory.createService(
                    "https://_host_/tracking_api/",
                    TrackingApi::class.java,
                    service.buildClient(),
                )
                // The public v3 API runs the retry interceptor first and then the country
                // query-parameter interceptor, with no auth.
                val publicApiV3 = RetrofitFactory.createService(
                    "https://_host_/api/public/",
                    PublicApiV3::class.java,
                    ApiHelpers.buildLoggingClient(
                        OkHttpClient.Builder()
                            .readTimeout(readTimeout, timeoutUnit)
                            .addInterceptor(headerRetryInterceptor)
                            .addInterceptor(queryParamInterceptor),
                    ),
                )
                // The cart API is the only hand-built client with all four interceptors, and
                // authentication runs first.
                val cartApi = RetrofitFactory.createService(
                    "https://_host_/api/identified/",
                    CartApi::class.java,
                    ApiHelpers.buildLoggingClient(
                        OkHttpClient.Builder()
                            .readTimeout(readTimeout, timeoutUnit)
                            .addInterceptor(authInterceptor)
                            .addInterceptor(localeInterceptor)
                            .addInterceptor(headerRetryInterceptor)
                            .addInterceptor(queryParamInterceptor),
                    ),
                )
                val extraRemote = IdentifiedRemoteSource(callbacks)
                val extraApi = TaggedHolder(callbacks)
                val adapter = MultiAdapter(callbacks)
                val interceptorService = IdentifiedRemoteSource(callbacks)

                // ApiGateway takes its arguments by position, so their order must match its
                // constructor.
                ApiGateway(
                    authApi,
                    countryApi,
                    shopApi,
                    trackingApi,
                    publicApiV3,
                    cartApi,
                    extraRemote,
                    extraApi,
                    adapter,
                    interceptorService,
                )
            }
            else -> ApiStateManager.session?.lanbedorToken
        }
    }

    /**
     * tokenProvider becomes SessionRepository.tokenStore. Because it falls into the else branch,
     * it returns null whenever ApiStateManager holds no session.
     */
    companion object {
        val payloadNullMessage = ApiServiceProvider(0)
        val responseNullMessage = ApiServiceProvider(1)
        val errorNullMessage = ApiServiceProvider(2)
        val noResponseMessage = ApiServiceProvider(3)
        @JvmField
        val gsonFactory = ApiServiceProvider(4)
        val serviceFactory = ApiServiceProvider(5)
        @JvmField
        val tokenProvider = ApiServiceProvider(6)
    }
}
