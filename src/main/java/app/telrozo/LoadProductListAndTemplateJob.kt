/*
 * Loads the stored product list from the switch-config data store and then waits for the editor
 * template. It combines the two into an OptionsBuilder.
 */
package app.telrozo

import android.app.Application
import app.album.options.OptionsBuilder
import com.lanbedor.kustom.base.ProductInfo as ProductSwitchInfo
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.switchConfigDataStore
import kotlinx.coroutines.withContext

suspend fun loadProductListAndTemplateJob(
    application: Application,
    currency: ArticleEditorViewModel
): OptionsBuilder {
    val store = CustoTemplateConfig<List<ProductSwitchInfo>>(
        application.switchConfigDataStore,
        ProductListToArrayCoroutine2(2, null),
        StringToProductArrayCoroutine(2, null),
        "List<ProductInfo>"
    )
    // The product lookup runs on the store's dispatcher and finishes before the template is
    // awaited, so the two steps happen one after the other.
    val products = withContext(
        store.dispatcher,
        FindStoreRecord<List<ProductSwitchInfo>>(store, "store_key", null)
    )
    val template = currency.templateDeferred.await()
    // A missing product list fails here with NullPointerException, after the template has already
    // been awaited.
    return OptionsBuilder(application, template, products!!)
}
