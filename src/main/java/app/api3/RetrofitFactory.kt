package app.api3

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds `Retrofit` services for a given URL, type, and `OkHttpClient`
 * using the shared Gson converter.
 */
object RetrofitFactory {

    fun <T> createService(url: String, type: Class<T>, client: OkHttpClient): T {
        val scope = NetworkClient.sharedScope
        // The shared scope value must be a GsonConverterFactory, or this throws
        // ClassCastException.
        val converterFactory = scope.value as GsonConverterFactory
        val service: T = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(type)
        return service
    }
}
