/*
 * Reads the stored ProductInfo record under "store_key" from the product-info data store. The
 * lookup runs on the store's own dispatcher.
 */
package app.telrozo

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import datastore.ProductInfoCoroutine
import com.lanbedor.kustom.base.ProductInfo
import datastore.productInfoDataStore
import datastore.StringToProductClassCoroutine
import kotlinx.coroutines.withContext

suspend fun loadProductInfoJob(context: Application): ProductInfo {
    val store = CustoTemplateConfig<ProductInfo>(
        context.productInfoDataStore,
        ProductInfoCoroutine(2, null),
        StringToProductClassCoroutine(2, null),
        "ProductInfo"
    )
    // A null lookup result is not allowed here, because requireNotNull turns it into an
    // IllegalArgumentException.
    return requireNotNull(withContext(
        store.dispatcher,
        FindStoreRecord<ProductInfo>(store, "store_key", null)
    ))
}
