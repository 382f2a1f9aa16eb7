package sync

import app.api3.SessionRepository
import app.custo.launch.KustomizationInteractor
import app.image.cache.ContextHolder
import app.photos.ContentExporter
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import photos.ContentPageSource

/** Saves an edited content as its article's customization on the back end. */
class ContentSync(val holder: ContextHolder) {
    /** The content is exported with [exporter], then saved; gives the template revision the back end kept. */
    suspend fun syncContent(articleId: String, interactor: KustomizationInteractor, photoStore: ContentPageSource, content: CustoContent, template: CustoTemplate, exporter: ContentExporter): String? =
        SessionRepository.apiService.saveCustomization(articleId, exporter.toApiContent(articleId, interactor, photoStore, content, template)).templateId
}
