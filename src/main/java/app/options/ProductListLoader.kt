/*
 * Loads the stored product list as a suspend (CoroutineScope) -> Any? block. It configures a
 * CustoTemplateConfig for List<ProductInfo> over the application's productDataStore with two
 * converter coroutines. It then runs FindStoreRecord for the key store_key on the config's
 * dispatcher and returns the result untyped.
 */
package app.options

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import com.lanbedor.kustom.base.ProductInfo
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.productDataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

class ProductListLoader(
    private val application: Application,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? {
    val storeConfig = CustoTemplateConfig<List<ProductInfo>>(
        application.productDataStore,
        ProductListToArrayCoroutine2(2, null),
        StringToProductArrayCoroutine(2, null),
        "List<ProductInfo>"
    )
    // withContext suspends until the lookup finishes, and the result comes back as Any?, so
    // callers must cast it.
    return withContext(storeConfig.dispatcher, FindStoreRecord(storeConfig, "store_key", null))
  }
}
