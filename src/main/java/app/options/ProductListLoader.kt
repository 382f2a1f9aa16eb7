package app.options

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import app.products.productsDataStore
import kotlinx.coroutines.withContext

suspend fun ProductListLoader(application: Application): Any? {
    val storeConfig = CustoTemplateConfig(
        application.productsDataStore,
        ProductListToArrayCoroutine2(2, null),
        StringToProductArrayCoroutine(2, null),
        "List<ProductInfo>"
    )
    // Returns the record untyped, so callers must cast it. The key matches TemplateLoader's, but
    // the data store is different.
    return withContext(storeConfig.dispatcher, FindStoreRecord(storeConfig, "store_key", null))
}
