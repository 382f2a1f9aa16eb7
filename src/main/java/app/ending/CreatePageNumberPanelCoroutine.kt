/*
 * Waits for the view model's template and then its layout options, builds a renderer and photo
 * repository for the article, and picks the page-number panel builder that matches the template's
 * type. Each branch gets the same template, options, renderer, repository, application and article
 * id, but the constructors take them in different orders. The result is returned as a
 * PageNumberPanelCreator, so the caller does not depend on which builder was picked.
 */
package app.ending

import android.app.Application
import com.lanbedor.shared.custo.model.CustoType
import kotlin.NoWhenBranchMatchedException
import app.album.options.AlbumOptionsProvider
import app.album.options.BookPageBuilder
import app.album.options.CustoItemListBuilder
import app.album.options.PageListBuilder
import app.album.options.PageListBuilder2
import photos.PhotoRepository
import rendering.DocumentRenderer
import app.resources3.StringResources

class CreatePageNumberPanelCoroutine(
    private val viewModel: MainKustomViewModel,
    private val application: Application
) {
    suspend fun run(): PageNumberPanelCreator {
        val template2 = this.viewModel.templateDeferred.await()
        val articleId = this.viewModel.articleId
        val options = this.viewModel.layoutDeferred.await()
        val documentRenderer = DocumentRenderer(template2)
        val photoRepository = PhotoRepository(this.application, articleId)
        val test = template2.type
        // MURAL and PRINT pass a string resource as the first argument, while the two calendar
        // types pass a plain number in that position.
        return when (test) {
            CustoType.MURAL -> PageListBuilder2(
                StringResources.page_number_panel_edition_mural,
                documentRenderer,
                options,
                photoRepository,
                this.application,
                template2,
                articleId
            )

            CustoType.PRINT -> CustoItemListBuilder(
                StringResources.page_number_panel_edition_print,
                documentRenderer,
                options,
                photoRepository,
                this.application,
                template2,
                articleId
            )

            // Double-page and horizontal-spiral books share one branch and get the same builder.
            CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL -> AlbumOptionsProvider(
                this.application,
                articleId,
                template2,
                options,
                documentRenderer,
                photoRepository
            )

            CustoType.BOOK_LAYFLAT -> BookPageBuilder(
                this.application,
                articleId,
                template2,
                options,
                documentRenderer,
                photoRepository
            )

            // The two calendar types both use PageListBuilder and differ only in this first
            // argument: 0 here, 1 for CALENDAR_VERTICAL.
            CustoType.CALENDAR_MONOPAGE -> PageListBuilder(
                0,
                documentRenderer,
                options,
                photoRepository,
                this.application,
                template2,
                articleId
            )

            CustoType.CALENDAR_VERTICAL -> PageListBuilder(
                1,
                documentRenderer,
                options,
                photoRepository,
                this.application,
                template2,
                articleId
            )

            else -> {
                // Any type not listed above, for example a type added to CustoType later, makes
                // run throw instead of returning a creator.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
