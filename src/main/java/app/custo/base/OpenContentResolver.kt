package app.custo.base

import android.content.Context
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import photos.ContentPageSource

/**
 * Builds the content a customisation opens with (from the cart, a draft, or a new product);
 * [buildContent] hands the photos of an imported content to setCustoContent.
 */
abstract class OpenContentResolver {
    abstract suspend fun buildContent(
        context: Context,
        customization: ContentPageSource,
        template: CustoTemplate,
        existingContent: ApiKustomContent,
        setCustoContent: suspend (List<PhotoItem>) -> Unit,
    ): CustoContent
}
