package app.custo.launch

import java.io.File
import okhttp3.OkHttpClient

/**
 * Downloads the assets of a customisation template into the article's folder under [directory]
 * (kustom_templates/<articleId>/<assetId>), next to its template.json.
 */
class ContentExporter(val client: OkHttpClient, private val directory: File) {

    suspend fun downloadAsset(articleId: String, assetId: String, assetUrl: String) {
        sendRequest(assetUrl).use { response ->
            val body = response.body
            if (!response.isSuccessful) {
                throw HttpErrorException(response, body?.string().orEmpty())
            }
            val folder = File(directory, articleId)
            folder.mkdirs()
            File(folder, assetId).outputStream().use { out -> body!!.byteStream().copyTo(out) }
        }
    }
}
