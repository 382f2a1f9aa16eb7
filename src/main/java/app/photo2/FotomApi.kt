/*
 * Gives the app one place for the photo service's endpoints: it builds the Retrofit FotomService
 * client and the public photo and video links, all from a base URL read from preferences. Every
 * value here is computed once, when the object is first used. createService builds a new OkHttp
 * client on each call, with timeouts taken from UiUtils and two header interceptors. photoUrl and
 * videoUrl only format strings and make no request.
 */
package app.photo2

import app.api3.ApiHelpers
import app.auth.ApiHeaders
import app.auth.HeaderInterceptor
import app.network.UserAgentInterceptor
import app.resources9.AppPreferences
import app.ui.util.UiUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.util.concurrent.TimeUnit

internal object FotomApi {
    val baseUrl = AppPreferences.fotomBaseUrl
    /**
     * The trailing slash is needed so that Retrofit resolves relative paths such as "uploads"
     * under /api/v2/ instead of replacing the last path segment.
     */
    val apiV2Url = "$baseUrl/api/v2/"

    val photoUrlPattern = "$baseUrl/photos/%s.jpg"
    /**
     * With id "abc" this yields apiV2Url followed by "videos/abc", the same path that
     * FotomService.getVideo requests.
     */
    val videoUrlPattern = "${apiV2Url}videos/%s"

    /**
     * Write timeout in seconds. It limits how long sending a request body, such as a photo upload,
     * may stall. Any failure to read the setting falls back to 120.
     */
    private val uploadTimeout = try {
        UiUtils.getDefaultInstance().getLong("fotomUploadTimeout")
    } catch (e: Throwable) {
        120L
    }

    /**
     * Read timeout in seconds for waiting on responses. Any failure to read the setting falls back
     * to 60.
     */
    private val apiTimeout = try {
        UiUtils.getDefaultInstance().getLong("apiTimeout")
    } catch (e: Throwable) {
        60L
    }

    fun createService(versionName: String, getBillingToken: () -> ApiHeaders?): FotomService = ApiHelpers
        .buildLoggingClient(
            OkHttpClient.Builder()
                .writeTimeout(uploadTimeout, TimeUnit.SECONDS)
                .readTimeout(apiTimeout, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor(getBillingToken))
                .addInterceptor(UserAgentInterceptor(versionName))
        )
        .let { httpClient ->
            Retrofit.Builder()
                .baseUrl(apiV2Url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
        }
        .create()

    /**
     * The id is a format argument, not part of the pattern, so a '%' in it is copied as is. For
     * example, "abc" gives baseUrl + "/photos/abc.jpg".
     */
    fun photoUrl(id: String): String = String.format(photoUrlPattern, id)

    fun videoUrl(id: String): String = String.format(videoUrlPattern, id)
}
