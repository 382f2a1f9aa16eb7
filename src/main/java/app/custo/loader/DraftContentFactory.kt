/*
 * Opens customization content from a draft saved in the app's private files, falling back to
 * existingContent. buildContent asks loadDraft for the saved ApiKustomContent and builds from it
 * on the IO dispatcher. A missing draft, a decode error or a build error is logged, and the same
 * build then runs on existingContent instead. Only that fallback passes its distinct photos to
 * setCustoContent.
 */
package app.custo.loader

import analytics2.TrackerRegistry
import android.content.Context
import app.custo.base.OpenContentResolver
import app.custo3.CustoContentBuilder
import app.photo3.PhotoItem
import app.dispatch6.AnalyticsEvent
import app.json.AppJson
import app.logging.Logger2
import app.storage.StorageAccess
import app.ui.pages.getKustomComponent
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.draft.LocalContentStorage
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photos.ContentPageSource
import java.io.FileNotFoundException

class DraftContentFactory(private val articleId: String) : OpenContentResolver() {
    override suspend fun buildContent(
        context: Context,
        customization: ContentPageSource,
        template: CustoTemplate,
        existingContent: ApiKustomContent,
        setCustoContent: suspend (List<PhotoItem>) -> Unit,
    ): CustoContent {
        Logger2.info(
            "CustoContentFactory",
            "Kustom - Open draft"
        )
        val store = getKustomComponent(context)
        // A null from loadDraft becomes an IllegalArgumentException here. JSON errors thrown by
        // loadDraft land in the same catch, so every failure here yields null.
        val draft = try {
            val draft = requireNotNull(loadDraft(context)) { "Content data not found in local storage" }

            withContext(Dispatchers.IO) {
                CustoContentBuilder.build(draft, store, template, articleId, customization)
            }
        } catch (e: Exception) {
            Logger2.error(
                "CustoContentFactory",
                "Error importing custo data from local state",
                e
            )
            null
        }
        // A draft that builds successfully returns at once, without calling setCustoContent.
        draft?.let {
            return it
        }

        val custoContent = withContext(Dispatchers.IO) {
            CustoContentBuilder.build(existingContent, store, template, articleId, customization)
        }
        setCustoContent(custoContent.distinctCustoPhotos(customization))
        return custoContent
    }

    /**
     * Returns null when neither file exists, when opening fails for another reason, or when the
     * first line is empty or blank. A decode failure is thrown rather than turned into null.
     */
    fun loadDraft(context: Context): ApiKustomContent? {
        StorageAccess.check()

        val fileInputStream = try {
            context.openFileInput(LocalContentStorage.fileNameFor(articleId))
        } catch (e: FileNotFoundException) {
            try {
                context.openFileInput("kustom_saved_content.json").also {
                    Logger2.warn(
                        "LocalContentStorage",
                        "Remove this try catch when this error no longer appears",
                        LocalContentStorage.DraftMigrationException()
                    )
                }
            } catch (e: FileNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            Logger2.warn(
                "LocalContentStorage",
                "Error retrieving draft",
                e
            )
            null
        } ?: return null

        // Only the first line is read, so the whole JSON draft must sit on that line.
        val draftString = fileInputStream.use { stream ->
            stream.bufferedReader().readLine()
        }
        draftString?.takeIf { it.isNotBlank() }?.let {
            return AppJson.json.decodeFromString<ApiKustomContent>(it)
        }

        Logger2.warn(
            "LocalContentStorage",
            "Unable to read draft",
            null
        )
        // An unreadable draft is reported as the kustom_unreadable_draft event in category debug,
        // with no parameters.
        val params = HashMap<String, Any>()
        require("debug".isNotBlank()) { "Category is mandatory." }
        require("kustom_unreadable_draft".isNotBlank()) { "Event name is mandatory." }
        TrackerRegistry.track(
            AnalyticsEvent(
                "kustom_unreadable_draft",
                "debug",
                params
            )
        )
        return null
    }
}
