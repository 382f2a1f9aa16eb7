/*
 * Follows the same lookup pattern for the CustoTemplate data store: it builds the config with
 * template save and load continuations, then fetches the "store_key" record on the config's
 * dispatcher as Any?.
 */
package app.custo.ui

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.templateDataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import kotlinx.coroutines.withContext

class TemplateStoreLoader(private val application: Application) {
    suspend fun load(): Any? {
        val config = CustoTemplateConfig(application.templateDataStore, TemplateSaveContinuation(), TemplateLoadContinuation(), "CustoTemplate")
        return withContext(config.dispatcher, FindStoreRecord(config, "store_key", null))
    }
}
