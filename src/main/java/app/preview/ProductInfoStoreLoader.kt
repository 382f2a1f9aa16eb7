/*
 * Reads the saved product info record the same way CustoTemplateStoreLoader reads templates. It
 * resolves the product info DataStore and pairs it with ProductInfoCoroutine and
 * StringToProductClassCoroutine under the name "ProductInfo". It then looks up the same
 * "store_key" entry.
 */
package app.preview

import android.app.Application
import datastore.ProductInfoDataStore
import datastore.ProductInfoCoroutine
import datastore.StringToProductClassCoroutine
import app.datastore.FindStoreRecord
import app.datastore.CustoTemplateConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ProductInfoStoreLoader(
    private val application: Application
) : suspend (CoroutineScope) -> Any? {


    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Property delegate: context.productInfoDataStore
        val store = ProductInfoDataStore.dataStore.getValue(
            application, ProductInfoDataStore.delegates[0]
        )

        val repo = CustoTemplateConfig(
            store,
            ProductInfoCoroutine(2, null),
            StringToProductClassCoroutine(2, null),
            "ProductInfo"
        )

        val effect = FindStoreRecord(
            config = repo,
            searchKey = "store_key",
            target = null
        )

        val flags = repo.e
        // Running the lookup inside withContext keeps the suspension here until the record is
        // found or the lookup fails, then returns that result untyped.
        return withContext(flags, effect)
    }
}
