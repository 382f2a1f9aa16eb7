/*
 * Reads one stored template value by wrapping the app's template DataStore in a typed store with
 * save and load converters, then reading on its dispatcher.
 */
package app.contentpage

import android.app.Application
import app.custo.store.DataStoreHolder
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.storage.StoreReadCoroutine
import app.storage.TypedDataStore
import kotlinx.coroutines.withContext

/**
 * Reads the value stored under "store_key" in the CustoTemplate store.
 */
internal class StoreInitCoroutine(private val application: Application) {
    suspend fun run(): Any? {
        val store = TypedDataStore(
            DataStoreHolder.templateDataStore.getValue(application, DataStoreHolder.properties[0]),
            TemplateSaveContinuation(2, null),
            TemplateLoadContinuation(2, null),
            "CustoTemplate",
        )
        // The result is typed Any?, so nothing here checks that the value read is a template, and
        // it may be null.
        return withContext(store.dispatcher, StoreReadCoroutine(store, "store_key", null))
    }
}
