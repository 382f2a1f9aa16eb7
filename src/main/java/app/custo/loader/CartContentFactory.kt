/*
 * Builds the customization content for a cart entry in one of two ways. A productId of 0 rebuilds
 * it from existingContent on the IO dispatcher, hands its distinct photos to setCustoContent, then
 * returns it. Any other productId makes fresh content from the template for articleId and
 * language.
 */
package app.custo.loader

import android.content.Context
import app.custo.base.OpenContentResolver
import app.custo3.CustoContentBuilder
import app.photo3.PhotoItem
import app.logging.Logger2
import app.ui.pages.getKustomComponent
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photos.ContentPageSource

class CartContentFactory(
    private val articleId: String,
    private val language: ContentLocale,
    private val productId: Int,
) : OpenContentResolver() {

    override suspend fun buildContent(
        context: Context,
        customization: ContentPageSource,
        template: CustoTemplate,
        existingContent: ApiKustomContent,
        setCustoContent: suspend (List<PhotoItem>) -> Unit,
    ): CustoContent {
        return if (productId == 0) {
            Logger2.info(
                "CustoContentFactory",
                "Kustom - Open from cart"
            )
            val store = getKustomComponent(context)
            // The build runs on the IO dispatcher, and the callback below runs back on the
            // caller's dispatcher.
            val custoContent = withContext(Dispatchers.IO) {
                CustoContentBuilder.build(existingContent, store, template, articleId, customization)
            }

            setCustoContent(custoContent.distinctCustoPhotos(customization))
            custoContent
        } else {
            Logger2.info(
                "CustoContentFactory",
                "Kustom - Create new product"
            )
            // This branch never calls setCustoContent, so no photos are passed to the caller.
            ContentBuilder.createContent(articleId, language, template)
        }
    }
}
