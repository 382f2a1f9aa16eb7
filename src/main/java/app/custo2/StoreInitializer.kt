package app.custo2

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.templateDataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Builds the "CustoTemplate" store and reads the entry stored under "store_key"
 * on the store's own dispatcher, returning the result of that read.
 */
class StoreInitializer(
    private val application: Application,
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val store = CustoTemplateConfig(
            application.templateDataStore,
            TemplateSaveContinuation(),
            TemplateLoadContinuation(),
            "CustoTemplate",
        )
        val load = FindStoreRecord(store, "store_key", null)
        // The read runs on the store's own dispatcher, not the caller's, and this method returns
        // whatever that read produces.
        return withContext(store.dispatcher, load)
    }
}
