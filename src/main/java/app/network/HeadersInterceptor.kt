/*
 * Rewrites placeholder tokens in each request URL and sets fixed user-agent and JSON headers
 * before passing the request on. The host comes from settingsProvider. Language, country and
 * currency come from ApiStateManager.settings, or from buildSettingsState() when that is null.
 * Every substituted value is lowercased.
 */
package app.network

import android.os.Build
import app.resources9.ServerEnvironment
import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadersInterceptor(
    private val settingsProvider: () -> ServerEnvironment,
) : Interceptor {
    private val userAgent: String =
        "Snapzy/android/2024.9.2 (Android; " +
                "${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}" +
                ")"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // String replace substitutes every occurrence, so a URL that holds _lang_ twice gets both
        // replaced; a URL without placeholders keeps its address and only gains the headers.
        var urlWithPlaceholders: String = request.url.toString()
        urlWithPlaceholders = urlWithPlaceholders.replace(
            "_host_",
            settingsProvider().host.lowercase()
        )
        urlWithPlaceholders = urlWithPlaceholders.replace(
            "_lang_",
            (ApiStateManager.settings ?: buildSettingsState()).lang.lowercase()
        )
        urlWithPlaceholders = urlWithPlaceholders.replace(
            "_country_",
            (ApiStateManager.settings ?: buildSettingsState()).country.lowercase()
        )
        urlWithPlaceholders = urlWithPlaceholders.replace(
            "_currency_",
            (ApiStateManager.settings ?: buildSettingsState()).currency.lowercase()
        )
        // header() replaces any existing value of the same name instead of adding a second one.
        val newRequest = request.newBuilder()
            .header("User-Agent", userAgent)
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .url(urlWithPlaceholders)
            .build()
        return chain.proceed(newRequest)
    }
}
