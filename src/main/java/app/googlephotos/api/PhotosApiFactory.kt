/*
 * Builds the Photos API client: an OkHttp client whose interceptor authenticates each request with
 * a token obtained from the client id and secret. That client is finished by
 * ApiHelpers.buildLoggingClient and placed behind Retrofit with Gson conversion.
 */
package app.googlephotos.api

import app.api3.ApiHelpers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object PhotosApiFactory {

    fun createApi(
        clientId: String,
        clientSecret: String,
        tokenSource: suspend (String, String) -> String
    ): GooglePhotosApi {
        val httpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor {
                // tokenSource runs for every request, not once at creation.
                tokenSource.invoke(clientId, clientSecret)
            })

        val okHttpClient = ApiHelpers.buildLoggingClient(httpClientBuilder)

        val retrofit = Retrofit.Builder()
            .baseUrl("https://photoslibrary.googleapis.com")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return retrofit.create(GooglePhotosApi::class.java)
    }
}
