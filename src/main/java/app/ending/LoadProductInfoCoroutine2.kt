/*
 * Reads the stored product list from the switch config data store under "store_key", then waits
 * for the template and combines both into an OptionsBuilder. The products are read before the
 * template is awaited.
 */
package app.ending

import android.app.Application
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.SwitchConfigDataStore
import kotlinx.coroutines.withContext
import app.album.options.OptionsBuilder
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord

class LoadProductInfoCoroutine2(
    private val application: Application,
    private val viewModel: MainKustomViewModel
) {
    suspend fun run(): OptionsBuilder {
        val context = this.application
        // The store wraps the first data store delegate together with two converters between
        // product lists and their stored form, and is labelled "List<ProductInfo>".
        val store = CustoTemplateConfig(
            SwitchConfigDataStore.dataStore.getValue(
                context,
                SwitchConfigDataStore.delegates[0]
            ),
            ProductListToArrayCoroutine2(2, null),
            StringToProductArrayCoroutine(2, null),
            "List<ProductInfo>"
        )
        // withContext runs FindStoreRecord on the store's dispatcher, so the read does not run in
        // the caller's context.
        val products = withContext(
            store.dispatcher,
            FindStoreRecord(
                store,
                "store_key",
                null
            )
        )
        val template = this.viewModel.templateDeferred.await()
        return OptionsBuilder(context, template, products)
    }
}
