/*
 * Builds a coroutine block that wraps the application's data store, a save continuation and a load
 * continuation in a config named "CustoTemplate". It then switches to that config's dispatcher and
 * returns the result of the FindStoreRecord block for "store_key", whose last argument is null.
 */
package app.telrozo

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord

/**
 * The result type is Any? because the block hands back whatever withContext returns.
 */
fun InitCustoTemplateCoroutine(application: Application): suspend CoroutineScope.() -> Any? = {
    val config = CustoTemplateConfig(
        application.dataStore,
        TemplateSaveContinuation(),
        TemplateLoadContinuation(),
        "CustoTemplate",
    )
    withContext(config.dispatcher, FindStoreRecord(config, "store_key", null))
}
