/*
 * Syncs an article's stored custo content through SyncRepository and then submits the upload
 * through the shared KustomizationInteractor. savePhoto and exportPeriodically both read the
 * content from CustoStore and pass it to export. The periodic loop re-reads the content on each
 * pass and pauses 10 seconds between passes.
 */
package app.export

import android.content.Context
import android.content.ContextWrapper
import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import app.custo.ui.TemplateStoreLoader
import android.app.Application
import app.image.cache.ContextHolder
import app.photos.ContentExporter
import app.photos.FotomPhotoMapper
import files.deleteArticleFiles
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.delay
import photos.ContentPageSource
import sync.SyncRepository

/** Syncs custo content and keeps retrying the export while [retryEnabled] is set. */
class PhotoExporter(var retryEnabled: Boolean, val interactor: KustomizationInteractor, val photoStore: ContentPageSource) {
    /**
     * The files are deleted only after interactor.addToCart returns, so if that call throws, the
     * article's files stay in place.
     */
    suspend fun addToCart(context: ContextWrapper, articleId: String, deleteFiles: Boolean) {
        interactor.addToCart()
        if (deleteFiles) deleteArticleFiles(context, articleId)
    }
    
    suspend fun export(context: Context, articleId: String, content: CustoContent, template: CustoTemplate, onComplete: (() -> Unit)? = null, submit: Boolean = true) {
        // The sync returns a nullable key. On null, nothing below runs: the upload is not
        // submitted and onComplete is not called.
        val syncedKey = SyncRepository(ContextHolder(context)).syncContent(
            articleId,
            interactor,
            photoStore,
            content,
            template,
            ContentExporter(FotomPhotoMapper.STRICT)
        )
        if (syncedKey != null) {
            if (submit) interactor.submitUpload()
            onComplete?.invoke()
        }
    }
    
    /** When [persist], the stored content of [articleId] is exported, as the editor leaves for the cart. */
    suspend fun savePhoto(context: Context, articleId: String, persist: Boolean) {
        if (!persist) return
        // requireNotNull throws IllegalArgumentException when no content is stored, so a
        // persisting call fails instead of exporting.
        val content = requireNotNull(CustoStore(context).readContentKey() as CustoContent?)
        // The template as the editor reads it, from the template store.
        export(context, articleId, content, TemplateStoreLoader(context.applicationContext as Application).load() as CustoTemplate)
    }

    suspend fun exportPeriodically(context: Context, articleId: String, template: CustoTemplate) {
        val store = CustoStore(context)
        // retryEnabled is read again on every pass, so clearing it ends the loop after the current
        // pause.
        while (retryEnabled) {
            try {
                // A missing stored content goes to the outer catch. An IllegalArgumentException
                // thrown by export is swallowed by the inner catch. Both paths wait 10000 ms, and
                // any other exception ends the loop.
                val content = requireNotNull(store.readContentKey() as CustoContent?)
                try {
                    export(context, articleId, content, template)
                } catch (ignored: IllegalArgumentException) { }
            } catch (ignored: IllegalArgumentException) {
                delay(10000)
                continue
            }
            delay(10000)
        }
    }
}
