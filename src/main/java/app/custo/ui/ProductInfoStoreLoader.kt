/*
 * Builds a data store config for ProductInfo records, then fetches the record stored under
 * "store_key" by running FindStoreRecord on the config's dispatcher. The result is returned
 * untyped as Any?, so callers must cast it.
 */
package app.custo.ui

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import com.lanbedor.kustom.base.ProductInfo
import datastore.ProductInfoCoroutine
import datastore.StringToProductClassCoroutine
import datastore.productInfoDataStore
import kotlinx.coroutines.withContext

class ProductInfoStoreLoader(private val application: Application) {
    suspend fun load(): Any? {
        val config = CustoTemplateConfig<ProductInfo>(application.productInfoDataStore, ProductInfoCoroutine(2, null), StringToProductClassCoroutine(2, null), "ProductInfo")
        return withContext(config.dispatcher, FindStoreRecord(config, "store_key", null))
    }
}
