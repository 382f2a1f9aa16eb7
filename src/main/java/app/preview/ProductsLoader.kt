/*
 * Reads the stored product list from the products data store under "store_key", waits for the
 * template, and combines both into ProductOptions for the application.
 */
package app.preview

import android.app.Application
import app.datastore.TypedDataStore
import app.datastore.decodeProducts
import app.datastore.encodeProducts
import app.datastore.productsDataStore
import app.options.ProductOptions
import com.lanbedor.kustom.base.ProductInfo

suspend fun OptionsViewModel.loadProducts(app: Application): ProductOptions {
    val store = TypedDataStore(app.productsDataStore, ::encodeProducts, ::decodeProducts, "List<ProductInfo>")

    val productList = store.read("store_key") as List<ProductInfo>
    val template = awaitTemplate()
    return ProductOptions(app, template, productList)
}
