/*
 * Opens an article from its launch parameters and exports it. It builds a template, picks a
 * content factory by opening type, builds content against an in-memory photo repository, adds the
 * given remote photos, exports, then deletes the article's files. The content factory and the
 * exporter share that one repository.
 */
package app.resources3

import android.content.Context
import app.custo.loader.CartContentFactory
import app.custo.loader.DraftContentFactory
import app.export.PhotoExporter
import files.deleteArticleFiles
import app.media.source.RemoteMedia
import app.model.OpeningType
import app.ui.pages.PageComposables
import com.lanbedor.kustom.base.LaunchParams
import kustom.launch.KustomTemplateImporter
import photos.InMemoryPhotoRepository

suspend fun launch(
    launchParams: LaunchParams,
    context: Context,
    photos: Collection<RemoteMedia>
) {
    val photoRepository = InMemoryPhotoRepository()
    val articleId = launchParams.articleId
    val template = KustomTemplateImporter().buildTemplate(launchParams)
    // The when is used as a value, so it must cover every opening type; the two cart cases differ
    // only in the third argument, 0 for editing and 1 for creation.
    val contentFactory = when (launchParams.openingType) {
        OpeningType.EDIT_FROM_DRAFT -> DraftContentFactory(articleId)
        OpeningType.EDIT_FROM_CART -> CartContentFactory(
            articleId,
            launchParams.contentLocale,
            0
        )

        OpeningType.CREATION -> CartContentFactory(
            articleId,
            launchParams.contentLocale,
            1
        )
    }

    val exportedContent = contentFactory.buildContent(
        context,
        photoRepository,
        template,
        launchParams.content,
        { }
    )

    // Photos are saved after content is built and before export, so they are in the store handed
    // to the exporter.
    photos.forEach { photoRepository.savePhotoRequest(it) }

    PhotoExporter(
        retryEnabled = false,
        interactor = PageComposables.getKustomComponent(context),
        photoStore = photoRepository
    ).export(
        context = context,
        content = exportedContent,
        template = template,
        articleId = articleId
    )

    // Reached only if export returns without throwing.
    deleteArticleFiles(context, articleId)
}
