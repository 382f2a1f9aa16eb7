/*
 * Appends country_code3, currency_code3 and lang query parameters to every request URL, each
 * lowercased and read from its provider on each request.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class QueryParamInterceptor(
    private val countryCodeProvider: () -> String,
    private val currencyCodeProvider: () -> String,
    private val languageProvider: () -> String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()

        // addQueryParameter appends rather than replaces, so a URL that already carries
        // country_code3 ends up with two values.
        urlBuilder.addQueryParameter("country_code3", countryCodeProvider().lowercase())
        urlBuilder.addQueryParameter("currency_code3", currencyCodeProvider().lowercase())
        urlBuilder.addQueryParameter("lang", languageProvider().lowercase())

        val newRequest = request.newBuilder()
            .url(urlBuilder.build())
            .build()

        return chain.proceed(newRequest)
    }
}
