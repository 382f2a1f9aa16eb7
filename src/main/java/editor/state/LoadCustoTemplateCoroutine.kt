/*
 * Loads the stored CustoTemplate from the data store on the repository's dispatcher.
 */
package editor.state

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.dataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun Application.loadCustoTemplate(): Any? {
    // Pairs the data store with the template save and load continuations under the name
    // CustoTemplate.
    val customRepo = CustoTemplateConfig<CustoTemplate>(
        dataStore = dataStore,
        saver = TemplateSaveContinuation(),
        loader = TemplateLoadContinuation(),
        name = "CustoTemplate",
    )
    // The lookup uses the key store_key and a null third argument, and its result is returned
    // untyped.
    @Suppress("UNCHECKED_CAST")
    val findStoreRecord = FindStoreRecord(customRepo, "store_key", null) as suspend CoroutineScope.() -> Any?
    return withContext(customRepo.dispatcher, findStoreRecord)
}
