/*
 * Imports a content's photos, stores each one through ContentPageSource.savePhotoEntry, then
 * imports the content itself with the CustoContentImporter method chosen by the template's type.
 * Every photo is saved before content import starts, and the same photo list is then handed to the
 * importer. The name is passed to each importer as imgTag.
 */
package app.custo3

import app.custo.launch.KustomizationInteractor
import photos.ContentPageSource
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.custo.model.CustoType

object CustoContentBuilder {
    suspend fun build(
        contentApi: ApiKustomContent,
        kustomizationInteractor: KustomizationInteractor,
        template: CustoTemplate,
        name: String,
        pages: ContentPageSource,
    ): CustoContent {
        // If saving any photo throws, the content import below never runs.
        return CustoContentImporter.importPhotos(contentApi.definition, kustomizationInteractor).also { photos ->
            photos.forEach {
                pages.savePhotoEntry(it)
            }
        }.let { photos ->
            when (template.type) {
                CustoType.PRINT -> CustoContentImporter.importEmptyTitleContent(
                    template = template,
                    contract = contentApi,
                    imgTag = name,
                    photoItems = photos,
                )

                CustoType.MURAL -> CustoContentImporter.importBlankTitleContent(
                    template = template,
                    contract = contentApi,
                    imgTag = name,
                    photoItems = photos,
                )

                CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_LAYFLAT, CustoType.BOOK_HORIZONTAL_SPIRAL -> CustoContentImporter.importContent(
                    template = template,
                    contract = contentApi,
                    imgTag = name,
                    photoItems = photos,
                )

                CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL -> CustoContentImporter.importDatedContent(
                    template = template,
                    contract = contentApi,
                    imgTag = name,
                    photoItems = photos,
                )
            }
        }
    }
}
