package app.upload

import app.api3.ApiHelpers
import app.photo2.FotomApi
import app.ui.util.UiUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds a Retrofit upload service whose OkHttp client uses configurable timeouts: the upload
 * timeout for writes and the API timeout for reads. Both values are read once, when the object is
 * first used.
 */
object UploadServiceFactory {
    /**
     * Falls back to 120 seconds if the lookup throws for any reason.
     */
    val fotomUploadTimeoutSeconds: Long = try {
        UiUtils.getDefaultInstance().getLong("fotomUploadTimeout")
    } catch (ignored: Throwable) {
        120L
    }
    /**
     * Falls back to 60 seconds if the lookup throws.
     */
    val apiTimeoutSeconds: Long = try {
        UiUtils.getDefaultInstance().getLong("apiTimeout")
    } catch (ignored: Throwable) {
        60L
    }

    fun createUploadService(): UploadService2 {
        val client = OkHttpClient.Builder()
            .writeTimeout(fotomUploadTimeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(apiTimeoutSeconds, TimeUnit.SECONDS)
            .let { ApiHelpers.buildLoggingClient(it) }

        // Retrofit requires a base URL, but an absolute @Url passed to uploadFile replaces it.
        val retrofit = Retrofit.Builder()
            .baseUrl(FotomApi.apiV2Url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        return retrofit.create(UploadService2::class.java)
    }
}
