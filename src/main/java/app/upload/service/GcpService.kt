package app.upload.service

import app.upload.UploadService2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Puts a video's bytes to the signed storage url that the photo cloud handed out for it.
 */
class GcpService : UploadService2 {

    private val client = OkHttpClient.Builder()
        .writeTimeout(120, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    override suspend fun uploadFile(url: String, file: RequestBody) = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).put(file).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Upload to storage failed: HTTP ${response.code}")
        }
    }
}
