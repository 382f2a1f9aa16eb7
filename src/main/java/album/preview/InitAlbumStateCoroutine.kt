/*
 * Fills the fields of a PagePreviewViewModel in a fixed order. The content comes from the page
 * repository, and the template and product list come from two datastore configs. These feed the
 * options builder and the interpolated title, font, month and price. The page list and display
 * title are then written into stateFlow. The order matters because later steps read custoContent
 * and custoTemplate, which are set earlier.
 */
package album.preview

import android.app.Application
import app.album.options.OptionsBuilder
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.dataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import app.telrozo.loadProductInfoJob
import app.resources3.StringResources
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.kustom.base.ProductInfo
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.switchConfigDataStore
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Loads the album content, template and product data, then publishes the initial view state.
 *
 * @param application for the datastore and resources.
 */
internal suspend fun PagePreviewViewModel.initAlbumStateCoroutine(application: Application) {
    Logger2.log(
        "AlbumPreviewViewModel",
        "Kustom - Get current state for 'init'"
    )
    // The cast throws ClassCastException if the repository returns anything other than a
    // CustoContent.
    custoContent = pageRepository.readContentKey() as CustoContent

    val templateStore = CustoTemplateConfig(
        application.dataStore,
        TemplateSaveContinuation(),
        TemplateLoadContinuation(),
        "CustoTemplate"
    )
    // If no template record is found under "store_key", requireNotNull throws
    // IllegalArgumentException, and the state is never published.
    custoTemplate = requireNotNull(withContext(templateStore.dispatcher, FindStoreRecord(templateStore, "store_key", null)))
    productInfo = loadProductInfoJob(application)
    val productStore = CustoTemplateConfig<List<ProductInfo>>(
        application.switchConfigDataStore,
        ProductListToArrayCoroutine2(2, null),
        StringToProductArrayCoroutine(2, null),
        "List<ProductInfo>"
    )
    // The product list gets the same non-null check as the template, so a missing record also
    // stops initialisation here.
    val productArrayFlow = requireNotNull(withContext(productStore.dispatcher, FindStoreRecord(productStore, "store_key", null)))

    val optionsUseCase =
        OptionsBuilder(
            getApplication<Application>(),
            this.custoTemplate,
            productArrayFlow
        )
    this.optionsUseCase = optionsUseCase

    val title: String = this.custoContent.title
    val titleFontKey: String? = this.custoContent.titleFontKey
    val titleFont = TextFont.fromIdentifier(custoTemplate, titleFontKey)
    val yearMonth = this.custoContent.startingYearMonth
    // The page count depends on the template as well as the content, and it drives the price
    // below.
    val countPage = this.custoContent.extractPageCount(custoTemplate)

    val price = productInfo.getTotalPrice(
        custoTemplate.minPages,
        custoTemplate.quantityIncrement,
        countPage
    )
    interpolatedInfo = InterpolatedInfo(title, titleFont, yearMonth, price)

    /**
     * Build the [PageViewData] list corresponding to the content
     */
    val contentPage = custoContent.allPages
    val pages = buildAllPages(contentPage)

    /**
     * Get the title from the content
     */
    var albumtitle = custoContent.title
    // A blank title, whether empty or whitespace only, shows the placeholder string instead.
    // interpolatedInfo still keeps the raw title read earlier.
    if (albumtitle.isBlank()) {
        albumtitle = application.getString(StringResources.album_title_placeholder)
    }

    /**
     * Update the viewstate
     */
    stateFlow.value = stateFlow.value.copy(
        title = albumtitle,
        pages = pages,
        showSpiral = custoTemplate.type == CustoType.BOOK_HORIZONTAL_SPIRAL
    )
}
