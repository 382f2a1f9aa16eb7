/*
 * Keeps customization template revisions on disk, with one directory per article under
 * kustom_templates inside the given directory. Construction clears old cache layouts and reports
 * each cleanup as a debug analytics event. getTemplate reads the cached template.json and keeps it
 * only when its definition version is 13; otherwise it calls downloadTemplate. That method fetches
 * the revision from the customization API and rejects archived ones, and saveTemplate then fetches
 * the assets through the ContentExporter before it writes the JSON.
 */
package app.custo.launch

import app.analytics2.AnalyticsEvent as AnalyticsEventBuilder
import app.tracking.events.TrackedEvent as AnalyticsEvent
import analytics2.TrackerRegistry
import app.api3.SessionRepository
import app.api3.ApiHelpers.buildLoggingClient
import app.config.RemoteConfigManager
import app.json.AppJson
import app.logging.Logger2
import app.network.AuthInterceptor
import app.network.UserAgentInterceptor
import com.lanbedor.article.custo.TemplateArchivedException
import com.lanbedor.article.custo.TemplateRepository.DownloadTemplateException
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.lanbedor.shared.error.exception.InternalException
import java.io.File
import java.io.FileFilter
import java.util.concurrent.TimeUnit
import kotlinx.serialization.encodeToString
import okhttp3.OkHttpClient

class TemplateRepositoryImpl(context: File) {
    val templatesDir = File(context, "kustom_templates")
    val assetsDir = File(context, "kustom_assets")
    val apiKey = "YOUR_API_KEY"
    /**
     * Built once for each repository. The read timeout is the remote config value apiTimeout in
     * seconds, or 60 when that lookup throws. templatesDir is declared above, so it is already set
     * when it is handed to ContentExporter.
     */
    val downloader = kotlin.run {
        val service = try {
            RemoteConfigManager.instance.getRCLong("apiTimeout")
        } catch (e: Throwable) {
            60L
        }
        val userAgentInterceptor = UserAgentInterceptor("2024.9.2")
        val authInterceptor = AuthInterceptor { apiKey }
        val client = buildLoggingClient(OkHttpClient.Builder()
            .readTimeout(service, TimeUnit.SECONDS)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(authInterceptor)
        )
        ContentExporter(client, templatesDir)
    }

    /**
     * Runs after the property initializers, so templatesDir and assetsDir are already set here.
     */
    init {
        val templatesDirExist = templatesDir.exists()
        // Runs only when kustom_templates is missing. Every plain file directly in the parent
        // directory is deleted, and the kustom_cache_move event fires only if something was
        // actually removed.
        if (!templatesDirExist) {
            var emptyCache = false
            val files = context.listFiles()
            files?.forEach {
                if (it.isFile) {
                    it.delete()
                    emptyCache = true
                } else if (it.isDirectory && it.name == "kustom_templates") {
                    it.deleteRecursively()
                    emptyCache = true
                }
            }
            if (emptyCache) {
                require(DEBUG_CATEGORY.isNotBlank()) { "Category is mandatory." }
                require("kustom_cache_move".isNotBlank()) { "Event name is mandatory." }
                TrackerRegistry.dispatch(AnalyticsEvent("kustom_cache_move", DEBUG_CATEGORY, HashMap()))
            }
        }
        // Any kustom_assets directory is emptied of its direct entries and removed, and each time
        // this happens a kustom_cache_v2 event is sent.
        if (assetsDir.exists()) {
            assetsDir.listFiles()?.forEach { it.delete() }
            assetsDir.delete()
            val event = AnalyticsEventBuilder()
            event.category = DEBUG_CATEGORY
            event.name = "kustom_cache_v2"
            val category = event.category
            require(!category.isNullOrBlank()) { "Category is mandatory." }
            val name = event.name
            require(!name.isNullOrBlank()) { "Event name is mandatory." }
            TrackerRegistry.dispatch(AnalyticsEvent(name, category, event.params))
        }
        // Only plain files sitting directly in kustom_templates are deleted, and the per-article
        // subdirectories stay. listFiles returns null when the directory is missing, which gives
        // an empty list here.
        val dirsExists = templatesDir.listFiles(FileFilter { it.isFile })?.toList() ?: emptyList()
        if (dirsExists.isNotEmpty()) {
            dirsExists.forEach(File::delete)
            val event = AnalyticsEventBuilder()
            event.category = DEBUG_CATEGORY
            event.name = "kustom_cache_v2"
            val category = event.category
            require(!category.isNullOrBlank()) { "Category is mandatory." }
            val name = event.name
            require(!name.isNullOrBlank()) { "Event name is mandatory." }
            TrackerRegistry.dispatch(AnalyticsEvent(name, category, event.params))
        }
        // The directory is created last, so on a first run the checks above see it as absent.
        if (!templatesDirExist) {
            templatesDir.mkdirs()
        }
    }

    suspend fun downloadTemplate(articleId: String): ApiKustomTemplatesRevision {
        // An InternalException is rethrown unchanged. Any other exception, including one from
        // saveTemplate or an asset download, is wrapped in DownloadTemplateException with the
        // article id.
        return try {
            val api = SessionRepository.apiService.customizationApi
            api.fetchTemplateRevision(articleId).also {
                if (it.isArchived()) throw TemplateArchivedException(articleId)
                saveTemplate(articleId, it)
            }
        } catch (ite: InternalException) {
            throw ite
        } catch (exception: Exception) {
            throw DownloadTemplateException("Error while downloading template from article $articleId and its assets", exception)
        }
    }

    suspend fun saveTemplate(articleId: String, revision: ApiKustomTemplatesRevision) {
        // The article directory must exist before assets are downloaded into it. template.json is
        // written only after every downloadAsset call has returned, so an asset failure stops
        // before the JSON is written.
        File(templatesDir, articleId).mkdirs()

        downloadAssets(articleId, revision.definition, revision.assetUrlTemplate)

        val templateFile = File(File(templatesDir, articleId), CUSTO_TEMPLATE_JSON_FILE)
        templateFile.writeText(AppJson.encodeToString(revision))
    }

    suspend fun getTemplate(articleId: String): ApiKustomTemplatesRevision {
        val revision = try {
            // A null result from readTemplatesRevision also counts as a cache miss.
            CustoLauncher.readTemplatesRevision(File(File(templatesDir, articleId), CUSTO_TEMPLATE_JSON_FILE))?.let {
                // A cached template of another version is dropped and downloaded again
                if (it.definition.version == 13) {
                    it
                } else {
                    File(templatesDir, articleId).deleteRecursively()
                    null
                }
            }
        } catch (e: Exception) {
            // A read or parse failure is logged and treated as a miss. The directory is kept, and
            // the download that follows overwrites template.json.
            Logger2.error("TemplatesRepositoryImpl", "Error while opening cached template with id: $articleId", e)
            null
        }
        return revision ?: downloadTemplate(articleId)
    }

    suspend fun downloadAssets(
        articleId: String,
        templateDefinition: ApiKustomTemplatesDefinition,
        assetUrlTemplate: String
    ) {
        val assetIds = templateDefinition.assetDefinitions.orEmpty()
            .map { it.assetId }
            .filter { !it.startsWith("sample://") }
        assetIds.forEach { assetId ->
            val assetUrl = assetUrlTemplate
                .replace("[asset_id]", assetId)
                .replace("[width]", FREE_EDITOR_ASSETS_WIDTH.toString())
            downloader.downloadAsset(articleId, assetId, assetUrl)
        }
    }

    companion object {
        const val FREE_EDITOR_ASSETS_WIDTH = 800
        const val CUSTO_TEMPLATE_JSON_FILE = "template.json"
        const val DEBUG_CATEGORY = "debug"
    }
}
