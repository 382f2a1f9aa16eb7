/*
 * Each of the three stores is read with the same key, "store_key", so one record per store is
 * expected.
 */
package app.envelope

import android.app.Application
import app.album.options.OptionsBuilder
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.templateDataStore
import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import com.lanbedor.kustom.base.ProductInfo
import datastore.ProductInfoCoroutine
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.StringToProductClassCoroutine
import datastore.productInfoDataStore
import datastore.switchConfigDataStore

// Restores the template, the product info and the product list from their stores, then rebuilds the options.
suspend fun EnvelopeColorSelectionViewModel.TemplateLoadContinuation(context: Application) {
    // custoTemplate must be set here, before OptionsBuilder below reads it.
    val templateHolderDataStore = CustoTemplateConfig(context.templateDataStore, TemplateSaveContinuation(), TemplateLoadContinuation(), "CustoTemplate")
    custoTemplate = templateHolderDataStore.findRecord("store_key")

    // productInfo is stored on the view model, but is not passed to OptionsBuilder.
    val productInfoDataStore = CustoTemplateConfig<ProductInfo>(context.productInfoDataStore, ProductInfoCoroutine(2, null), StringToProductClassCoroutine(2, null), "ProductInfo")
        productInfo = productInfoDataStore.findRecord("store_key")
    // The list is read from switchConfigDataStore, a different store from the single product info
    // above.
    val productInfoListDataStore = CustoTemplateConfig<List<ProductInfo>>(context.switchConfigDataStore, ProductListToArrayCoroutine2(2, null), StringToProductArrayCoroutine(2, null), "List<ProductInfo>")
    // The list is kept local and is used only to build the options.
    val productInfoList = productInfoListDataStore.findRecord("store_key")
        // Built from the context, the template just loaded and the product list.
        optionsUseCase = OptionsBuilder(context, custoTemplate, productInfoList)

    // loadState runs last, after custoTemplate, productInfo and optionsUseCase have all been
    // assigned.
    loadState()
}
