package app.envelope

import android.app.Application
import app.album.options.OptionsBuilder
import productdata.productInfoListStore
import productdata.productInfoStore
import templatedata.custoTemplateStore

// Restores the template, the product info and the product list from their stores, then rebuilds the options.
suspend fun EnvelopeColorSelectionViewModel.TemplateLoadContinuation(context: Application) {
    val templateHolderDataStore = custoTemplateStore(context)
    // All three stores are read with the same "store_key".
    custoTemplate = templateHolderDataStore.getOne("store_key")

    val productInfoDataStore = productInfoStore(context)
        productInfo = productInfoDataStore.getOne("store_key")
    val productInfoListDataStore = productInfoListStore(context)
    val productInfoList = productInfoListDataStore.getOne("store_key")
        // Options are built only after the template and product list are restored, since the
        // builder takes both.
        optionsUseCase = OptionsBuilder(context, custoTemplate, productInfoList)

    // loadState runs after every field above is set.
    loadState()
}
