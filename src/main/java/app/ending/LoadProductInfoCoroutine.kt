package app.ending

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import app.products.store.productInfoDataStore
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import kotlinx.coroutines.withContext

/**
 * Same keyed lookup as receiveTemplateState, but on the product info store, run on that store's
 * dispatcher.
 */
suspend fun Application.receiveProductInfo() =
    CustoTemplateConfig(
        productInfoDataStore,
        ProductListToArrayCoroutine2(),
        StringToProductArrayCoroutine(),
        "List<ProductInfo>",
    ).let { store ->
        withContext(store.dispatcher, FindStoreRecord(store, "store_key"))
    }
