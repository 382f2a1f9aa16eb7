package app.common.network.api.client

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The customer-data platform's API (user activities of datamart 1408), built once. */
object MediarithmicsClientProvider {
    private const val BASE_URL = "https://api.mediarithmics.com/"

    private val client: MediarithmicsApi by lazy {
        Retrofit.Builder().baseUrl(BASE_URL).build().create(MediarithmicsApi::class.java)
    }

    fun get(): MediarithmicsApi = client

    interface MediarithmicsApi {
        /** [digest] signs the request path, key id, [timestamp] and body. */
        @POST("v1/datamarts/1408/user_activities")
        suspend fun postUserActivity(
            @Header("X-Signature") digest: String,
            @Header("X-Timestamp") timestamp: Long,
            @Body body: RequestBody,
        ): Response<ResponseBody>
    }
}
