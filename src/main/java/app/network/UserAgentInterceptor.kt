/*
 * Sets a User-Agent header on every request, built once at construction from versionName and the
 * device's Android SDK level and release.
 */
package app.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(versionName: String) : Interceptor {
    private val userAgent: String =
        "Snapzy/android/$versionName (Android; ${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE})"

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
