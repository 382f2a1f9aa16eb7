package album.preview

import android.app.Application
import app.album.options.OptionsBuilder
import app.custo.store.DataStoreHolder
import app.datastore.CustoTemplateConfig
import app.resources3.StringResources
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.CustoType
import datastore.ProductInfoDataStore
import datastore.SwitchConfigDataStore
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
    // Content is read first because the title, font key, starting month, page count and pages
    // below all come from it.
    custoContent = pageRepository.readContentKey()

    // The template must load before the options builder, the page count and the price, which all
    // read it.
    custoTemplate = CustoTemplateConfig(
        DataStoreHolder.templateDataStore.getValue(
            application,
            DataStoreHolder.properties[0]
        ),
        DataStoreHolder.Setters.templateSetter,
        DataStoreHolder.Getters.templateGetter(),
        "CustoTemplate"
    ).read("store_key")
    productInfo = CustoTemplateConfig(
        ProductInfoDataStore.productInfoDataStore.getValue(
            application,
            ProductInfoDataStore.properties[0]
        ),
        ProductInfoDataStore.Setters.productInfoSetter,
        ProductInfoDataStore.Getters.productInfoGetter(),
        "ProductInfo"
    ).read("store_key")
    // The product list is only handed to the options builder and is not kept on the view model.
    val productArrayFlow = CustoTemplateConfig(
        SwitchConfigDataStore.productInfoListDataStore.getValue(
            application,
            SwitchConfigDataStore.properties[0]
        ),
        SwitchConfigDataStore.Setters.productInfoListSetter,
        SwitchConfigDataStore.Getters.productInfoListGetter(),
        "List<ProductInfo>"
    ).read("store_key")

    val optionsUseCase =
        OptionsBuilder(
            getApplication<Application>(),
            this.custoTemplate,
            productArrayFlow
        )
    this.optionsUseCase = optionsUseCase

    val title: String = this.custoContent.title
    val titleFontKey: String = this.custoContent.titleFontKey
    val titleFont = TextFont.fromIdentifier(custoTemplate, titleFontKey)
    val yearMonth = this.custoContent.startingYearMonth
    // Page count depends on the template, so it cannot move above the template read.
    val countPage = this.custoContent.extractPageCount(custoTemplate)

    // The price comes from the template's minimum pages and quantity increment together with the
    // current page count.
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
    // A empty or whitespace-only title shows the placeholder, but the interpolated info above
    // still keeps the raw title.
    if (albumtitle.isBlank()) {
        albumtitle = application.getString(StringResources.album_title_placeholder)
    }

    /**
     * Update the viewstate
     */
    _stateFlow.value = _stateFlow.value.copy(
        title = albumtitle,
        pages = pages,
        showSpiral = custoTemplate.type == CustoType.BOOK_HORIZONTAL_SPIRAL
    )
}
