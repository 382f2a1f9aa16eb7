package app.ending

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import com.lanbedor.kustom.base.ProductInfo
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.switchConfigDataStore
import kotlinx.coroutines.withContext

/**
 * Same keyed lookup as receiveTemplateState, but on the store of the product list, run on that
 * store's dispatcher.
 */
suspend fun Application.receiveProductInfo() =
    CustoTemplateConfig<List<ProductInfo>>(
        switchConfigDataStore,
        ProductListToArrayCoroutine2(2, null),
        StringToProductArrayCoroutine(2, null),
        "List<ProductInfo>",
    ).let { store ->
        withContext(store.dispatcher, FindStoreRecord(store, "store_key"))
    }
