/*
 * Builds a CustoTemplateConfig over the application's dataStore and runs a FindStoreRecord lookup
 * for one fixed key on that config's dispatcher, returning whatever it produces.
 */
package app.ellalor

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.dataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PreloadTemplateCoroutine(
    private val application: Application
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val dataStoreName = "CustoTemplate"
        // A new config is built on every invocation, and nothing is kept between calls.
        val store = CustoTemplateConfig(
            application.dataStore,
            TemplateSaveContinuation(2, null),
            TemplateLoadContinuation(2, null),
            dataStoreName
        )
        val storeKey = "store_key"
        val fileName = FindStoreRecord(store, storeKey, null)
        return withContext(store.dispatcher, fileName)
    }
}
