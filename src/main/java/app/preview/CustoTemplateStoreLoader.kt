/*
 * Reads the saved template record. It resolves the template DataStore for the application and
 * wraps it in a CustoTemplateConfig named "CustoTemplate" with save and load continuations. It
 * then runs a lookup for the "store_key" entry inside the context taken from that config. The
 * result is returned untyped.
 */
package app.preview

import android.app.Application
import app.custo.store.DataStoreHolder
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.datastore.FindStoreRecord
import app.datastore.CustoTemplateConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CustoTemplateStoreLoader(
    private val application: Application
) : suspend (CoroutineScope) -> Any? {


    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Property delegate: context.templateDataStore
        val store = DataStoreHolder.templateDataStore.getValue(
            application, DataStoreHolder.properties[0]
        )

        val repo = CustoTemplateConfig(
            store,
            TemplateSaveContinuation(2, null),
            TemplateLoadContinuation(2, null),
            "CustoTemplate"
        )

        val effect = FindStoreRecord(
            config = repo,
            searchKey = "store_key",
            target = null
        )

        val flags = repo.e
        // withContext suspends until the lookup finishes, so the caller receives its value or its
        // exception directly.
        return withContext(flags, effect)
    }
}
