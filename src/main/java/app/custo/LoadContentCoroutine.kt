/*
 * Reads the stored template and product info, builds the title, font, starting month and total
 * price from the loaded content, and publishes a PagesState. The template is assigned to
 * custoTemplate before loadContent runs and is read back afterward as currentTemplate. The total
 * price comes from the page count extracted from the content, weighed against the template's
 * minimum pages and quantity increment.
 */
package app.custo

import android.app.Application
import app.custo.store.templateDataStore
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import datastore.ProductInfoCoroutine
import datastore.productInfoDataStore
import datastore.StringToProductClassCoroutine
import kotlinx.coroutines.withContext

suspend fun PagesOrganizationViewModel.loadPages(application: Application) {
    val storage = CustoTemplateConfig(application.templateDataStore, TemplateSaveContinuation(), TemplateLoadContinuation(), "CustoTemplate")
    // The cast throws if the record found is not a CustoTemplate, so loading stops before any
    // property is assigned.
    val template = withContext(storage.dispatcher, FindStoreRecord(storage, "store_key", null)) as CustoTemplate


    this.custoTemplate = template
    val productInfoStorage = CustoTemplateConfig<ProductInfo>(application.productInfoDataStore, ProductInfoCoroutine(2, null), StringToProductClassCoroutine(2, null), "ProductInfo")
    val productInfo = withContext(productInfoStorage.dispatcher, FindStoreRecord<ProductInfo>(productInfoStorage, "store_key", null)) as ProductInfo
    val content = loadContent()
    val currentTemplate = custoTemplate

    val title = content.title
    val titleFont = TextFont.fromIdentifier(currentTemplate, content.titleFontKey)
    val yearMonth = content.startingYearMonth
    val totalPages = content.extractPageCount(currentTemplate)
    val totalPrice = productInfo.getTotalPrice(currentTemplate.minPages, currentTemplate.quantityIncrement, totalPages)
    val interpolatedInfo = InterpolatedInfo(title, titleFont, yearMonth, totalPrice)


    this.interpolatedInfo = interpolatedInfo
    val pages = createPageItems()
    // Template type ordinal decides between single and double page layout
    when (custoTemplate.type.ordinal) {
        // Ordinal 3 gives single pages, and 2 or 4 give double pages. Any other ordinal throws
        // after custoTemplate and interpolatedInfo are already set, and the previous state value
        // stays.
        3 ->
            state.value = PagesState(isDoublePage = false, pages = pages)
        2,
        4 ->
            state.value = PagesState(isDoublePage = true, pages = pages)
        else -> throw IllegalArgumentException("Unsupported content model")
    }
}
